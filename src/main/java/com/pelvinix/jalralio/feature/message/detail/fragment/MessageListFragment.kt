/*
 * Shows one conversation's messages in a reverse-ordered paged list and reacts to events for that
 * conversation. Settings arrive through the Bundle built by newInstance or through the public
 * fields and setters. The first onCreateView inflates the binding, sets up the list, and runs
 * initData, which starts collectors in lifecycleScope. Those collectors watch view-model flows
 * (conversation state, paged messages, member card, friend requests, guard cards, ticker) and
 * incoming IM messages, and they update the adapter, the live-status banner or open dialogs
 * through Router. An EventBus subscription, active from onCreate to onDestroy, lets other screens
 * request a scroll to the newest message.
 */
package com.pelvinix.jalralio.feature.message.detail.fragment

import relation.live.summary
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynovo.jalralio.data.relation.event.EvenAddFriendHandle
import com.cynovo.jalralio.feature.message.base.bean.GoldBeanTransfer
import com.pelvinix.jalralio.feature.message.detail.GoldBeanTransferInfoActivity
import com.obrovan.data.message.bean.ConversationMsgExt
import com.obrovan.data.message.bean.im.IMAddFriendRequest
import com.obrovan.data.message.bean.im.IMMedalUpdate
import com.obrovan.data.message.bean.im.IMMessage
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import live.evaluate.DrawableIds
import app.feature.core.MessageDetailLog as MessageDetailLogHolder
import app.databinding.ListPageBinding
import app.event3.EventBeFriendEffect
import event.HideInputEvent
import event.ScrollToNewestEvent
import app.base.EventBusUtil
import app.message2.MessageManager
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import conversation.ConversationMarker
import app.message.ui.MessageActionCallback
import app.message.ui.ChatMessageAdapter
import app.chat.bean.ConversationInfoBean
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.paging.LoadState as s_2
import androidx.paging.CombinedLoadStates
import app.ui.menu.MessagePopupManager
import app.audio.RecordingFlags
import app.router.Router
import message.detail.viewmodel.MessageListViewModel

/**
 * 消息子界面
 */
@SensorsDataIgnoreTrackAppViewScreen
class MessageListFragment : Fragment() {

    private val TAG = MessageListFragment::class.java.simpleName
    /**
     * Kept after the view is torn down, because onCreateView inflates only while this is null. The
     * view tree and initData therefore run once per fragment instance, and every later access goes
     * through binding?. so it does nothing when the binding is null.
     */
    private var binding: ListPageBinding? = null

    /**
     * Public so a caller can set it before the view is created; initData reads the argument only
     * while this is still null, so a value set directly takes precedence.
     */
    @JvmField var conversationId: String? = null
    private var conversationInfo: ConversationInfoBean? = null
    @JvmField var conversationMsgExt: ConversationMsgExt? = null
    /**
     * initData reads the argument only while this is false, so a true set directly is kept, and a
     * false can still become true from the arguments.
     */
    @JvmField var isGroup: Boolean = false

    private val messageListViewModel: MessageListViewModel by viewModel()

    /**
     * Cleared after the first finished refresh, so later refreshes never move the list back to the
     * newest message.
     */
    private var isFirstLoad = true

    /**
     * Example: the first page loads, refresh becomes NotLoading, the list jumps to position 0 and
     * the flag turns false; every later NotLoading refresh is ignored.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { loadStates ->
        // 首次加载完成后滚动到最新消息
        if (loadStates.refresh is s_2.NotLoading && isFirstLoad) {
            messageScrollToNewest()
            isFirstLoad = false
        }
    }

    /**
     * Built with the fragment, so it outlives any view recreation. Clicks are forwarded to the
     * view model; onClickCard and onClickLink both lead to heartGuardCardAction, whose result
     * comes back through the heartGuardCard collector below.
     */
    private val adapter = ChatMessageAdapter(
        object : MessageActionCallback {

            override fun onClickCard(targetId: String, type: String) {
                messageListViewModel.heartGuardCardAction(targetId, type)
            }

            override fun onClickAcceptHostInvite(customType: Int, type: String) {
                messageListViewModel.acceptInvite(customType)
                messageListViewModel.reportClickInfo(type)
            }

            override fun onClickSeat(customType: Int) {
                messageListViewModel.userConfirm(customType)
            }

            override fun onClickUserAvatar(customType: Int) {
                messageListViewModel.lightUpGift(customType)
            }

            override fun onGoldBeanTransfer(transfer: GoldBeanTransfer) {
                // requireContext throws if the fragment is detached; clicks can only arrive while
                // the list is showing.
                GoldBeanTransferInfoActivity.start2(requireContext(), transfer.orderId)
            }

            override fun onClickLink(targetId: String, type: String) {
                messageListViewModel.heartGuardCardAction(targetId, type)
            }

            override fun onClickLiveRoomShareCard(type: String) {
                messageListViewModel.reportClickInfo(type)
            }

        }
    )

    companion object {
        // The Bundle keys must stay identical to those read in initData; a null conversationMsgExt
        // is stored as null and read back as null.
        fun newInstance(
            conversationId: String,
            isGroup: Boolean = false,
            conversationMsgExt: ConversationMsgExt? = null
        ) = MessageListFragment().apply {
            val bundle = Bundle()
            bundle.putString("conversation_id", conversationId)
            bundle.putBoolean("is_group", isGroup)
            bundle.putParcelable("conversation_msg_ext", conversationMsgExt)
            arguments = bundle
        }
    }

    /**
     * Must run after binding is set, because the collectors reach the views through it. Since it
     * launches in the fragment's lifecycleScope, not the view's, every collector runs until the
     * fragment itself is destroyed.
     */
    private fun initData() {
        if (conversationMsgExt == null) {
            conversationMsgExt = arguments?.getParcelable("conversation_msg_ext")
        }
        if (conversationId == null) {
            conversationId = arguments?.getString("conversation_id")
        }
        if (!isGroup) {
            isGroup = arguments?.getBoolean("is_group") ?: false
        }
        MessageDetailLogHolder.logger.d(
            TAG,
            "initData :: conversationId = ${conversationId}, isGroup = ${isGroup}, conversationMsgExt = ${conversationMsgExt}"
        )

        lifecycleScope.launch {

            launch {
                // Each non-null state replaces conversationInfo, which the IM-message collector
                // compares against, and it starts its own child coroutines for paging and member
                // status.
                messageListViewModel.conversationState.collect { c ->
                    MessageDetailLogHolder.logger.v(
                        TAG,
                        "initData :: conversationState = ${c}"
                    )
                    c?.let {
                        conversationInfo = it
                        adapter.targetId = it.targetId
                        adapter.conversation = conversationMsgExt

                        // A conversation tagged medal_debris fetches that chat logic as soon as
                        // its state arrives; later updates come through IMMedalUpdate below.
                        if (it.tags.contains("medal_debris")) {
                            messageListViewModel.getChatMsgLogic("medal_debris", it.conversationId)
                        }

                        launch {
                            // collectLatest cancels the previous block whenever a new PagingData
                            // arrives, so only the latest data is handed to the adapter.
                            messageListViewModel.messageFlow.collectLatest { pagingData ->
                                MessageDetailLogHolder.logger.d(
                                    TAG,
                                    "initData :: messages"
                                )
                                adapter.submitData(lifecycle, pagingData)
                                // The same listener is re-registered on every new pagingData, so
                                // only one is attached. isFirstLoad makes
                                // sure only the first a() state matching s_2.c_2 triggers the
                                // scroll.
                                adapter.removeLoadStateListener(loadStateListener)
                                adapter.addLoadStateListener(loadStateListener)
                            }
                        }

                        launch {
                            // Member status is requested only for one-to-one chats, never for
                            // system or group conversations.
                            if (!it.isSystem() && !it.isGroup()) {
                                messageListViewModel.getMemberStatus(it.targetId)
                            }
                        }
                    }
                }
            }

            // 监听IM消息
            launch {
                // If messageService or its flow is null, this coroutine ends at once and no
                // incoming messages are watched.
                MessageManager.messageService?.fetchLatestMessage()?.collect { msg ->
                    if (msg is IMMessage && msg.conversationId == conversationInfo?.conversationId) {
                        // 更新消息列表
                        messageListViewModel.read()

                        // The scroll waits 500 ms in its own coroutine. This collector also waits
                        // 500 ms before marking, so the next incoming message is not handled until
                        // the mark is done.
                        messageScrollToNewest(true)
                        delay(500L)
                        ConversationMarker.mark(msg.conversationId ?: "")

                    } else if (msg is IMMedalUpdate && msg.conversationId == conversationInfo?.conversationId) {
                        messageListViewModel.getChatMsgLogic("medal_debris", msg.conversationId ?: "")
                    } else if (msg is IMAddFriendRequest && msg.conversationId == conversationInfo?.conversationId) {
                        // A friend request reloads the member card, whose result arrives through
                        // memberCardEvents.
                        messageListViewModel.getMemberCardInfo(
                            conversationInfo?.conversationId ?: "",
                            conversationInfo?.targetId ?: ""
                        )
                    }
                }
            }

            launch {
                // A live card shows the banner with the peer's avatar and a click handler built
                // from that card's room data. Each live emission replaces the handler, so a click
                // always uses the latest card. A null or non-live card hides the banner.
                messageListViewModel.memberCardEvents.collect {
                    binding?.apply {
                        if (it?.isLive == true) {
                            stateView.isVisible = true

                            svgImage.showEffect("uikit_live_status_green.svga")
                            svgImage.setmLoops(0)
                            titleText.text = it.desc
                            ImageLoader.loadUrlOptions(
                                emptyImage, conversationInfo?.avatarUrl,
                                DrawableIds.ic_def_avatar,
                                circle = true
                            )
                            stateView.setOnClickListener { view ->
                                Router.navigate(
                                    "/live/join_live_room",
                                    "room_id" to it.roomId,
                                    "live_id" to it.liveId,
                                    "mode" to it.mode,
                                    "source" to "conversation",
                                    "sensors_prop.recom_id" to it.recomId,
                                    "follow_who" to (conversationInfo?.targetId ?: "")
                                )
                                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            }
                        } else {
                            stateView.isVisible = false
                        }
                    }
                }
            }

            launch {
                // Null emissions are skipped. The add-friend event is posted first, then the
                // routed target is shown only if it is a DialogFragment; any other result is
                // ignored.
                messageListViewModel.chatMessages.collect {
                    it ?: return@collect
                    MessageDetailLogHolder.logger.d(
                        TAG,
                        "initData :: mAddFriendData = ${it}"
                    )
                    EventBusUtil.post(
                        EvenAddFriendHandle(
                            it.type ?: "",
                            it.targetId
                        )
                    )

                    (Router.navigate(
                        it.summary(),
                        "add_friend_data" to it,
                    ) as? DialogFragment)?.show(
                        childFragmentManager,
                        "AddFriendConfirmDialogFragment"
                    )
                }
            }

            launch {
                messageListViewModel.beFriendEffects.collect {
                    // Forwarded with the source fixed to "conversation" so subscribers can tell
                    // where the effect came from.
                    EventBusUtil.post(EventBeFriendEffect(it, "conversation"))
                }
            }

            launch {
                // The pair is (targetId, action). Only "invite", which opens the guard dialog, and
                // "remove", which removes the guard, have an effect; any other action is dropped.
                messageListViewModel.heartGuardCard.collect {
                    if (it != null) {
                        val targetId = it.first
                        val action = it.second

                        if (action == "invite") {
                            (Router.navigate(
                                "/cp/open_guard_dialog",
                                "target_id" to targetId,
                                "chat_id" to (conversationInfo?.conversationId ?: ""),
                                "source" to "conversation"
                            ) as? DialogFragment)?.show(childFragmentManager, "OpenGuardDialog")
                        }

                        if (action == "remove") {
                            messageListViewModel.removeHeartGuard(targetId)
                        }
                    }
                }
            }

            launch {
                // Each tick refreshes every visible row with messageId as payload, which lets the
                // adapter do a partial bind. Example: visible rows 3 to 7 queue five
                // notifyItemChanged calls. An empty list reports -1 as the first position and is
                // skipped.
                messageListViewModel.ticker.collect { messageId ->

                    binding?.apply {
                        val mLayoutManager = messageList.layoutManager as? LinearLayoutManager ?: return@collect
                        val firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
                        if (firstVisibleItem < 0 || lastVisibleItem < firstVisibleItem || firstVisibleItem > lastVisibleItem) {
                        } else {
                            for (i in firstVisibleItem..lastVisibleItem) {
                                // Posting runs each notify after the current pass, so no change is
                                // reported while the RecyclerView is computing its layout.
                                messageList.post {
                                    adapter.notifyItemChanged(i, messageId)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding?.apply {

            val mLayoutManager = LinearLayoutManager(requireContext())
            // With reverseLayout, position 0 is drawn at the bottom, and that is why scrolling to
            // position 0 counts as showing the newest message.
            mLayoutManager.reverseLayout = true
            mLayoutManager.stackFromEnd = true
            messageList.layoutManager = mLayoutManager
            messageList.adapter = adapter

            // Returning false leaves the touch unconsumed, so hiding the input never blocks
            // scrolling.
            messageList.setOnTouchListener { _, _ ->
                EventBusUtil.post(HideInputEvent())
                false
            }
            messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Every scroll-state change dismisses any open message popup.
                    MessagePopupManager.getPopup()?.dismiss()
                }
            })

        }
    }

    /**
     * 滚动到最新的消息位置
     */
    fun messageScrollToNewest(isPostDelayed: Boolean = false) {
        // Runs in a coroutine so the delayed form does not block the caller. The binding is read
        // only after the delay, and the call does nothing if the view is gone.
        lifecycleScope.launch {
            if (isPostDelayed) {
                delay(500)
            }
            (binding?.messageList?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this, MessageListFragment::class.java)
        // Registration here is paired with unregistering in onDestroy, so onScrollToNewestEvent is
        // delivered for the fragment's whole lifetime.
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the existing root on later calls, skipping setup so the collectors are not
        // started a second time.
        if (binding == null) {
            binding = ListPageBinding.inflate(
                inflater, container, false
            )
            initView()
            initData()
            // The popup is created with the first view and dismissed in onDestroy.
            MessagePopupManager.createPopup()
        }
        return binding?.root
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
        MessagePopupManager.dismissPopup()

        RecordingFlags.reset()
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe
    fun onScrollToNewestEvent(event: ScrollToNewestEvent) {
        try {
            // The event's flag chooses the delayed scroll used for newly arrived messages.
            messageScrollToNewest(event.flag)
        } catch (e: Exception) {

        }
    }

    /**
     * The getters and setters only take effect before the first onCreateView, since initData reads
     * these values once; after that, the collectors work from conversationInfo instead.
     */
    fun getConversationId(): String? {
        return conversationId
    }

    fun getConversationMsgExt(): ConversationMsgExt? {
        return conversationMsgExt
    }

    fun isGroup(): Boolean {
        return isGroup
    }

    fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
    }

    fun setConversationMsgExt(conversationMsgExt: ConversationMsgExt?) {
        this.conversationMsgExt = conversationMsgExt
    }

    fun setGroup(group: Boolean) {
        isGroup = group
    }
}
