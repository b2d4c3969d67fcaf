/*
 * Shows the live room chat as a RecyclerView list. Messages from ChatMsgViewModel flows go through
 * a fold step into the shared msgs list, and the adapter is told about each change.
 * ChatMsgViewModel is resolved in this fragment's Koin scope, linked to ancestor scopes.
 * LiveRoomViewModel is found in an ancestor's ViewModelStore, or created in the nearest
 * BaseLiveContainerFragment. onCreateView inflates the binding, then starts the collectors and the
 * scroll listener. The adapter is only built when roomFlow emits, and EventBus handlers react to
 * follow, sign, H5, keyboard and margin events until onDestroy unregisters them.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.obrovan.core.liveroom.ui.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter2.ChatRoomMsgAdapter
import chatevent.SignEvent
import app.event2.SingleTeamPeachEvent
import app.chat.ChatMsgViewModel
import app.recycler.anim.FadeSlideItemAnimator
import app.recycler.anim.MessageCallback
import com.obrovan.core.liveroom.R
import com.obrovan.core.liveroom.event.EventOpenMemberDialog
import com.obrovan.core.liveroom.repo.bean.AbsChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.AvatarTextBtnChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.EnterRoomChatRoomMsg
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.chat.bean.ChatMsgModel
import com.obrovan.core.liveroom.ui.chat.bean.EventChatMsgMargin
import com.obrovan.core.liveroom.ui.chat.bean.EventClickFollow
import com.obrovan.core.liveroom.ui.chat.bean.EventSoftKey
import com.obrovan.core.liveroom.ui.chat.bean.LiveInfo
import com.obrovan.core.liveroom.ui.chat.event.EventOpenH5Url
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import app.core2.recomIdFromFragment
import app.core2.ToastUtils
import app.binding5.BottomFloatChatBinding
import follow.FollowEvent
import app.i18n.I18nResources
import app.di5.ImSdkHolder
import koinext.scopeLogPrefix
import koinext.sharedLogPrefix
import koinext.viewModelKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.base.LiveBaseFeature
import live.base.LiveBaseModule
import liveroom.LiveRoomViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import app.router.Router
import text.StringUtils
import live.tracking.LiveExperienceTracker
import app.util2.AppUtils

/**
 * @description: 直播间聊天消息列表，通过addMsgWithFold()方法折叠消息
 **/
class ChatMsgFragment : Fragment() {

    /**
     * Log tag, used when a folded message is dropped from the list.
     */
    private val TAG = ChatMsgFragment::class.java.simpleName

    /**
     * Stays null until the first roomFlow emission runs initAdapter. Every notify call uses ?., so
     * until then msgs still changes but nothing is drawn.
     */
    internal var dynamicMsgAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Backing list handed by reference to ChatRoomMsgAdapter and to addMsgWithFold. Its indices
     * are the adapter positions, so every notify call below reads positions from it after it
     * changes.
     */
    internal val msgs = ArrayList<AbsChatRoomMsg>()

    // 在当前Fragment的作用域中解析ViewModel，并链接父Fragment的作用域
    private val viewModel: ChatMsgViewModel by run {
        // The ViewModelStore owner is this fragment itself, so the ChatMsgViewModel is kept in and
        // cleared with this fragment's own store.
        val ownerProducer: () -> ViewModelStoreOwner = { this@ChatMsgFragment }
        if (LiveBaseModule.config().isDebug()) {
            val logger = getKoin().logger
            val message =
                "${scopeLogPrefix()}, scopeViewModel:: qualifier:null,ownerProducer:$ownerProducer,extrasProducer:null,parameters:null"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        // Resolved on the first access, which happens from the main-thread collectors in init or
        // from setChatMsgModel. NONE skips locking, so access must stay on one thread.
        lazy<ChatMsgViewModel>(LazyThreadSafetyMode.NONE) {
            val fragment: Fragment = this@ChatMsgFragment
            val qualifier: Qualifier? = null
            val extrasProducer: (() -> CreationExtras)? = null
            val parameters: ParametersDefinition? = null
            if (LiveBaseModule.config().isDebug()) {
                val logger = fragment.getKoin().logger
                val message =
                    "${scopeLogPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            val viewModelStore = ownerProducer().viewModelStore
            val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
            val linkLogger = fragment.getKoin().logger
            val linkMessage = "${scopeLogPrefix()}, getScopeLinkParent::"
            if (linkLogger.isAt(Level.DEBUG)) {
                linkLogger.display(Level.DEBUG, linkMessage)
            }
            // Starts from this fragment's own Koin scope and walks every ancestor fragment,
            // linking their non-root scopes so their definitions can be resolved here.
            var currentScope: Scope = fragment.getKoinScope()
            var parentFragment = fragment.parentFragment
            while (parentFragment != null) {
                // Only parents that implement AndroidScopeComponent or KoinScopeComponent supply a
                // scope; any other parent is passed over and the walk goes on upward.
                val scope: Scope? = when (parentFragment) {
                    is AndroidScopeComponent -> parentFragment.scope
                    is KoinScopeComponent -> parentFragment.scope
                    else -> null
                }
                if (scope != null && !scope.isRoot) {
                    // While the current scope is still root, the first non-root ancestor scope
                    // replaces it instead of being linked. Example: this fragment has a root
                    // scope, parent A has sA and grandparent B has sB; currentScope becomes sA,
                    // then sA.linkTo(sB).
                    if (currentScope.isRoot) {
                        if (LiveBaseModule.config().isDebug()) {
                            val logger = fragment.getKoin().logger
                            val message =
                                "${scopeLogPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$scope"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        currentScope = scope
                    } else {
                        var alreadyLinked = false
                        try {
                            // 通过反射读取已链接的作用域，避免重复链接
                            val declaredField = Scope::class.java.getDeclaredField("e")
                            declaredField.isAccessible = true
                            // If the field lookup or the ArrayList cast throws, the error is
                            // logged, alreadyLinked stays false and the link is still made.
                            val linkedScopes = declaredField.get(currentScope) as ArrayList<*>
                            val isContains = linkedScopes.contains(scope)
                            if (LiveBaseModule.config().isDebug()) {
                                val logger = currentScope.getKoin().logger
                                val message =
                                    "${scopeLogPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$scope, isContains=$isContains"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.display(Level.DEBUG, message)
                                }
                            }
                            if (isContains) {
                                alreadyLinked = true
                            }
                        } catch (e: Exception) {
                            val logger = currentScope.getKoin().logger
                            val message = "${scopeLogPrefix()}, containsScope :: error, e=$e"
                            if (logger.isAt(Level.ERROR)) {
                                logger.display(Level.ERROR, message)
                            }
                        }
                        if (!alreadyLinked) {
                            // Linking makes the ancestor scope's definitions resolvable from
                            // currentScope when ChatMsgViewModel's dependencies are looked up.
                            currentScope.linkTo(scope)
                            if (LiveBaseModule.config().isDebug()) {
                                val logger = fragment.getKoin().logger
                                val message =
                                    "${scopeLogPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$scope"
                                if (logger.isAt(Level.DEBUG)) {
                                    logger.display(Level.DEBUG, message)
                                }
                            }
                        }
                    }
                }
                parentFragment = parentFragment.parentFragment
            }
            if (LiveBaseModule.config().isDebug()) {
                val logger = fragment.getKoin().logger
                val message =
                    "${scopeLogPrefix()}, getScopeLinkParent:: currentFragment=$fragment,scope=$currentScope"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            // Creates or fetches ChatMsgViewModel in this fragment's store, using the scope chosen
            // by the walk above. Its dependencies come from that scope.
            resolveViewModel(
                ChatMsgViewModel::class,
                viewModelStore,
                extras = extras,
                qualifier = qualifier,
                scope = currentScope,
                parameters = parameters
            )
        }
    }

    // 从父Fragment中查找共享的LiveRoomViewModel
    private val liveRoomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Walks up the parent fragments. Because qualifier is null, each store is scanned key by
        // key rather than looked up by name.
        val fragment: Fragment = this
        val qualifier: Qualifier? = null
        val extrasProducer: (() -> CreationExtras)? = null
        val parameters: ParametersDefinition? = null
        if (LiveBaseModule.config().isDebug()) {
            val logger = fragment.getKoin().logger
            val message =
                "${sharedLogPrefix()}, shareViewModel:: class:${LiveRoomViewModel::class.simpleName}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        if (LiveBaseModule.config().isDebug()) {
            val logger = fragment.getKoin().logger
            val message =
                "${sharedLogPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()}, qualifier:$qualifier,extrasProducer:$extrasProducer,parameters:$parameters"
            if (logger.isAt(Level.DEBUG)) {
                logger.display(Level.DEBUG, message)
            }
        }
        var parentFragment = fragment.parentFragment
        var target: ViewModel? = null
        while (parentFragment != null) {
            val viewModelStore = parentFragment.viewModelStore
            if (qualifier != null) {
                target = viewModelStore.get(qualifier.value) as? LiveRoomViewModel
                if (LiveBaseModule.config().isDebug()) {
                    val logger = fragment.getKoin().logger
                    val message =
                        "${sharedLogPrefix()}, getSharedViewModel:: by qualifier:$qualifier, currentFragment:$fragment,parent:$parentFragment, find targetViewModel:$target"
                    if (logger.isAt(Level.DEBUG)) {
                        logger.display(Level.DEBUG, message)
                    }
                }
            } else {
                // Every key in the parent's store is checked. If more than one value is a
                // LiveRoomViewModel, the last one matched stays in target because the loop does
                // not stop early.
                val keys = viewModelKeys(viewModelStore)
                if (keys != null) {
                    for (key in keys) {
                        val value = viewModelStore.get(key as String)
                        if (LiveBaseModule.config().isDebug()) {
                            val logger = fragment.getKoin().logger
                            val message =
                                "${sharedLogPrefix()}, getSharedViewModel:: currentFragment:$fragment, targetViewModel:${LiveRoomViewModel::class.getFullName()},parent:$parentFragment,key:$key,value:$value"
                            if (logger.isAt(Level.DEBUG)) {
                                logger.display(Level.DEBUG, message)
                            }
                        }
                        if (value is LiveRoomViewModel) {
                            target = value
                        }
                    }
                }
            }
            // If nothing is found in this store and the parent is a BaseLiveContainerFragment, a
            // LiveRoomViewModel is created in that parent's store under that parent's Koin scope,
            // and the walk stops there; otherwise it continues upward.
            if (target == null) {
                if (parentFragment is BaseLiveContainerFragment) {
                    // The creation extras come from this child fragment's defaults, while the
                    // store and scope belong to the container parent.
                    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
                    val parentScope = parentFragment.getKoinScope()
                    // Because the new instance is kept in the parent's store, a later key scan
                    // from any child of that parent finds it instead of creating another.
                    target = resolveViewModel(
                        LiveRoomViewModel::class,
                        viewModelStore,
                        extras = extras,
                        qualifier = qualifier,
                        scope = parentScope,
                        parameters = parameters
                    )
                    break
                }
                parentFragment = parentFragment.parentFragment
                continue
            }
            if (LiveBaseModule.config().isDebug()) {
                val logger = fragment.getKoin().logger
                val message =
                    "${sharedLogPrefix()}, getSharedViewModel:: currentFragment:$fragment, find the targetModel:$target from $parentFragment; break"
                if (logger.isAt(Level.DEBUG)) {
                    logger.display(Level.DEBUG, message)
                }
            }
            break
        }
        // When no ancestor holds a LiveRoomViewModel and none is a BaseLiveContainerFragment, the
        // first access to liveRoomViewModel throws.
        if (target == null) {
            throw IllegalStateException("$fragment can not find sharedViewModel:${LiveRoomViewModel::class.getFullName()}")
        }
        target as LiveRoomViewModel
    }

    /**
     * True while the list sits at its last item. The scroll listener keeps it updated, and it
     * decides between auto-scrolling and showing the new-message button.
     */
    private var isSlideRvBottom = true

    private var _binding: BottomFloatChatBinding? = null

    /**
     * Every view access goes through this nullable getter with ?., so calls made while the binding
     * is null do nothing.
     */
    val binding: BottomFloatChatBinding?
        get() = _binding

    /**
     * Read again on each access from the RecyclerView. It is null if the binding is missing or the
     * layout manager is not a LinearLayoutManager.
     */
    private val linearLayoutManager: LinearLayoutManager?
        get() {
            return binding?.recyclerView?.layoutManager as? LinearLayoutManager
        }

    /**
     * Adds one incoming message through the view model's fold logic, sends the matching adapter
     * notification, then either follows the bottom or offers the new-message button.
     */
    internal fun addChatMsgNew(msg: AbsChatRoomMsg) {
        LiveBaseFeature.feature.i("ChatMsgFragment", "addChatMsg :: msg = $msg")
        // Only the user's own enter-room message is tracked.
        if (msg is EnterRoomChatRoomMsg && msg.isMe) {
            LiveExperienceTracker.trackEvent(LiveExperienceTracker.ENTER_CHAT_MSG)
        }
        // RecyclerView throws if notified during layout, so a message arriving then is dropped
        // entirely, not queued.
        if (binding?.recyclerView?.isComputingLayout == true) {
            return
        }
        // Result codes: 0 means the message was appended at the end, and 1 means the last row
        // changed in place. Any other value is a negated insert position, e.g. a result of -4
        // notifies an insert at index 4.
        when (val result = viewModel.addMsgWithFold(msgs, msg)) {
            0 -> {
                dynamicMsgAdapter?.notifyItemInserted(msgs.size - 1)
            }

            1 -> {
                dynamicMsgAdapter?.notifyItemChanged(msgs.size - 1)
                if (isSlideRvBottom) {
                    linearLayoutManager?.scrollToPositionWithOffset(msgs.size - 1, 0)
                }
            }

            else -> {
                val foldedIndex = -result
                dynamicMsgAdapter?.notifyItemInserted(foldedIndex)
            }
        }
        if (isSlideRvBottom) {
            linearLayoutManager?.scrollToPositionWithOffset(msgs.size - 1, 0)
        } else if (msg.msg_template?.getRealFold() != true) {
            showNewMessageBtn()
        }
    }

    /**
     * Called from onCreateView once the binding exists. The isRegistered check keeps EventBus from
     * registering twice when the view is created again.
     */
    private fun init() {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each collector runs in its own child coroutine, so a suspended collect does not block
        // the others. They are bound to the fragment lifecycle, not the view lifecycle.
        lifecycleScope.launch {
            launch {
                // The emitted value is ignored. Each room emission rebuilds the adapter from the
                // current room snapshot over the same msgs list.
                liveRoomViewModel.roomFlow.collect {
                    initAdapter()
                }
            }
            launch {
                viewModel.msgFlow.collect {
                    addChatMsgNew(it)
                }
            }

            launch {
                // A null list is skipped. Each element goes through addChatMsgNew, so batches fold
                // exactly like single messages.
                viewModel.msgListFlow.collect { list ->
                    list?.forEach {
                        addChatMsgNew(it)
                    }
                }
            }
            launch {
                viewModel.h5UrlFlow.collect {
                    // 需要在主线程中处理
                    withContext(Dispatchers.Main) {
                        Router.buildRoute("/webview/transparent")
                            .addParameter("page_url", it)
                            .build()
                    }
                }
            }

            launch {
                viewModel.bottomFloatChatFlow.collect {
                    // Bottom floating chat items go into chatMsgView's queue, and onDestroy
                    // cancels whatever is still pending there.
                    binding?.chatMsgView?.enqueue(it)
                }
            }
            launch {
                viewModel.foldMsgFlow.collect {
                    // The message is found by equality, and only its first occurrence is removed.
                    // A message no longer in the list is ignored.
                    val i = msgs.indexOf(it)
                    if (i >= 0) {
                        msgs.removeAt(i)
                        dynamicMsgAdapter?.notifyItemRemoved(i)
                        LiveBaseFeature.feature.d(TAG, "drop fold message ${it.nickname}")
                    }
                }
            }
        }
    }

    /**
     * Builds LiveInfo from the current room snapshot. With no room, the ids become the text "null"
     * through toString on null, and the mode falls back to 0.
     */
    internal fun initAdapter() {
        val room = liveRoomViewModel.currentRoomSnapshot()
        val info = LiveInfo(
            room?.roomId.toString(),
            room?.liveId.toString(),
            room?.mode ?: 0,
            liveRoomViewModel.isHost(),
            "live_room",
            this@ChatMsgFragment.recomIdFromFragment
        )
        binding?.recyclerView?.itemAnimator = FadeSlideItemAnimator()
        // The new adapter wraps the existing msgs list, so messages gathered before the room
        // arrived appear at once. Clicking a message opens that member's card.
        dynamicMsgAdapter =
            ChatRoomMsgAdapter(msgs, object : MessageCallback {
                override fun onMessage(id: String) {
                    showMemberInfoDialog(id)
                }
            }, info)

        binding?.recyclerView?.adapter = dynamicMsgAdapter
        val llManager = LinearLayoutManager(context)
        // A new LinearLayoutManager is set on every rebuild, so the previous scroll position is
        // not kept.
        binding?.recyclerView?.layoutManager = llManager

    }

    private fun initListener() {
        binding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reaching the last item hides the button and turns auto-scroll back on. Any
                // scroll that leaves the last item out of view turns it off.
                isSlideRvBottom = if (isSlideBottom(recyclerView)) {
                    hideNewMessageBtn()
                    true
                } else {
                    false
                }
            }
        })
    }

    private fun isSlideBottom(view: RecyclerView?): Boolean {
        val lastVisibleItem =
            (view?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val totalItemCount =
            (view?.layoutManager as? LinearLayoutManager)?.itemCount ?: 0
        // Example: with 20 items, a last visible position of 19 gives true and 18 gives false. An
        // empty list or no visible item gives false.
        return (lastVisibleItem != RecyclerView.NO_POSITION && totalItemCount != 0 && lastVisibleItem == totalItemCount - 1)
    }

    /**
     * 点击查看用户个人信息
     */
    private fun showMemberInfoDialog(participantId: String) {
        // The dialog is only shown while the fragment is alive and attached, and an empty id shows
        // a toast instead of the card.
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            if (StringUtils.isEmpty(participantId)) {
                ToastUtils.showToast(R.string.msg_no_card)
            } else {
                LiveMemberCardDialog.show(
                    participantId,
                    fragmentManager = parentFragmentManager
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickFollow(event: EventClickFollow) {
        // Without a friend relation service the event is ignored. The callback returns early if
        // the fragment was detached in the meantime.
        val relationService = ImSdkHolder.getFriendRelationService() ?: return
        relationService.follow(
            targetId = event.targetId,
            source = "live_room",
            liveId = liveRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
            callback = {
                if (!isAdded) {
                    return@follow
                }

                if (it != null) {
                    // Any non-null callback result counts as success: a toast is shown and the
                    // target is passed to the live room view model.
                    ToastUtils.showToastText(
                        I18nResources.getString(
                            this@ChatMsgFragment,
                            R.string.live_liveroom_follow_successfully
                        )
                    )
                    liveRoomViewModel.onTargetSelected(event.targetId)
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickSign(event: SignEvent) {
        viewModel.signIn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clickSingleTeamPeach(event: SingleTeamPeachEvent) {
        // Only events where matchPresenter is false change the view model's cupid id.
        if (!event.matchPresenter) {
            viewModel.onCupidIdChanged(event.id)
        }
    }

    fun hideNewMessageBtn() {
        binding?.bottomBar?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once and reused if the view is created again.
        if (_binding == null) {
            _binding = BottomFloatChatBinding.inflate(layoutInflater, container, false)
        }
        init()
        initListener()
        return binding?.root
    }

    override fun onDestroy() {
        // Unregisters from EventBus and cancels chatMsgView's pending queue before the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
        binding?.chatMsgView?.cancelPending()
        super.onDestroy()
    }

    /**
     * 点开H5链接
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openH5Url(event: EventOpenH5Url) {
        // Hands the event payload to the view model.
        viewModel.openH5(event.event)
    }

    /**
     * 打开点击个人信息页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openMemberDialog(event: EventOpenMemberDialog) {
        // Unlike showMemberInfoDialog, the card is opened with no alive or empty-id check.
        LiveMemberCardDialog.show(
            event.memberId,
            fragmentManager = parentFragmentManager
        )
    }

    /**
     * 接收关注信息，并禁用对应消息的关注按钮
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFollow(event: FollowEvent) {
        // Each follow button whose action is 5 and whose actionContent contains the followed id is
        // disabled, and only that row is refreshed.
        msgs.forEachIndexed { index, msg ->
            if (msg is AvatarTextBtnChatRoomMsg && msg.bottomBtn?.action == 5 &&
                msg.bottomBtn?.actionContent?.contains(event.targetId) == true
            ) {
                msg.bottomBtn?.isEnabled = false
                dynamicMsgAdapter?.notifyItemChanged(index)
            }
        }
    }

    fun setChatMsgModel(chatMsgModel: ChatMsgModel) {
        // Forwarding here is enough to trigger the lazy scope-linked resolution of
        // ChatMsgViewModel.
        viewModel.setChatMsgModel(chatMsgModel)
    }

    fun showNewMessageBtn() {
        // The click listener is set again on every call. A click scrolls smoothly to the last
        // message and hides the bar.
        binding?.bottomBar?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                slideBottom()
                hideNewMessageBtn()
            }
        }
    }

    fun slideBottom() {
        lifecycleScope.launch {
            // The 100 ms delay gives pending list updates time to land before the smooth scroll to
            // the last position.
            delay(100)
            withContext(Dispatchers.Main) {
                binding?.recyclerView?.smoothScrollToPosition(msgs.size - 1)
            }
        }
    }

    /**
     * 软键盘事件时滑动到底部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun softKey(event: EventSoftKey) {
        // Same delayed scroll to the last message, started when a soft keyboard event arrives.
        lifecycleScope.launch {
            delay(100)
            withContext(Dispatchers.Main) {
                binding?.recyclerView?.smoothScrollToPosition(msgs.size - 1)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMargin(event: EventChatMsgMargin) {
        binding?.layoutExtra?.let {
            // Assumes layoutExtra sits inside a FrameLayout. Setting layoutParams again is what
            // makes the new bottom margin take effect.
            val lp = it.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = event.bottomMargin
            it.layoutParams = lp
        }
    }
}
