/*
 * Shows a live-room member's profile card as a bottom sheet. The card has the member's avatar and
 * wreath, guard, medals, tags, friends and reverse cards, and action buttons for chat, flirt gift,
 * @-mention, add friend, report, mute and kick. show builds the dialog through the router.
 * onCreate registers the dialog on EventBus, and onCreateView inflates the binding once, then runs
 * initView, initListener and initViewModel in that order. initViewModel starts the loads and
 * launches collectors in lifecycleScope that push results into the bind methods. handleBaseInfo
 * fills the fields that later clicks read: mAvatarUrl, conversationId and mGuardMemberId. EventBus
 * events close the card, reload it after a guard change, or swap the flirt button for the message
 * button.
 */
package com.obrovan.core.liveroom.ui.membercard

import app.router.Router
import ui.adapters.FriendAdapter
import ui.adapters.ReverseCardAdapter
import ui.adapters.UserMarkerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.popupmenu.BottomMoreItem
import app.base.EventBusUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.liveroom.event.EventCloseCardDialog
import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.ui.chat.event.EventShowEditText
import com.obrovan.core.liveroom.ui.membercard.bean.ReverseCardInfo
import com.obrovan.core.liveroom.ui.membercard.repo.MemberCardBean
import com.obrovan.core.uikit.component.UikitBottomMoreDialog
import com.obrovan.core.uikit.view.stateview.StateTextView
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.message.bean.ConversationMsgExt
import com.jalralio.data.bean.UserMarkerBean
import com.jalralio.feature.foundation.event.EvenUpdateGuardInfo
import app.core2.recomIdFromFragment
import app.core2.setSafeClickListener
import app.config3.AppRuntime
import app.binding5.RoomMainBinding
import recyclerlist.GridSpacingItemDecoration
import app.model2.SpecialEffectUtils
import gift.res.GiftResRepository
import app.i18n.I18nResources
import app.image.ImageLoader
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import kotlinx.coroutines.launch
import app.gift.model2.GiftTarget
import liveroom.LiveRoomViewModel
import live.repo.LiveStreamState
import core.getLogger
import app.live.room.toPresenterSeat
import app.ui.adapter2.MedalAdapter
import app.member.info.MemberInfoManager
import app.message2.MessageManager
import app.model.FamilyInfoBean
import app.model.MemberCardTagState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalralio.feature.live.room.stage.sharedViewModel
import res.R
import text.TextUtil
import app.util2.dpToPx
import app.util2.isFragmentAlive
import live.view.ViewVisibilityUtils
import app.model.Friend
import effect.queue.request.EffectQueueRequest
import app.liveroom.membercard.LiveMemberCardViewModel
import live.effect.EffectCallback

/**
 * Bottom-sheet fragment that also reports itself as an AlsScreen through screenName.
 */
class LiveMemberCardDialog : BottomSheetDialogFragment(), AlsScreen {
    companion object {
        private val TAG = LiveMemberCardDialog::class.java.simpleName

        /**
         * Entry point for opening the card. The three values travel as route params under
         * "target_id", "page_from" and "addFriendContent". A null fragmentManager is logged and
         * ignored.
         */
        @JvmStatic
        fun show(
            targetId: String?,
            pageFrom: String? = null,
            addFriendContent: String? = null,
            fragmentManager: FragmentManager?
        ) {
            try {
                if (fragmentManager == null) {
                    getLogger().e(
                        TAG,
                        "show :: fragmentManager is null"
                    )
                    return
                }
                // A route result that is not a BottomSheetDialogFragment becomes null through the
                // safe cast, so nothing is shown and no error is raised.
                val dialog: DialogFragment? =
                    Router.buildRoute("route://live/live_member_card")
                        .withParam("target_id", targetId)
                        .withParam(
                            "page_from",
                            pageFrom
                        )
                        .withParam(
                            "addFriendContent",
                            addFriendContent
                        ).build() as? BottomSheetDialogFragment
                dialog?.show(fragmentManager, "live_member_card")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var pageFrom: String? = null
    /**
     * Id of the member whose card is shown. Code throughout compares it with the current member's
     * id to tell one's own card from someone else's.
     */
    private var targetId: String? = null
    private var addFriendContent: String? = null
    /**
     * Avatar URL from the last handleBaseInfo. It stays empty until base info arrives, and it is
     * passed to the flirt gift dialog.
     */
    private var mAvatarUrl: String = ""
    private var showAddFriendLayout: Boolean = false
    /**
     * Null until the first onCreateView. After that the same binding is kept, and the bind methods
     * no-op through the safe calls while it is null.
     */
    var binding: RoomMainBinding? = null
    /**
     * Conversation with the target taken from the bean. When it is null or empty, a message click
     * starts a say-hello instead of opening the chat.
     */
    var conversationId: String? = null
    val viewModel by scopeViewModel<LiveMemberCardViewModel>()
    val liveRoomViewModel by sharedViewModel<LiveRoomViewModel>()
    /**
     * Id of the target's guard, set by handleBaseInfo. An empty value means the target has no
     * guard, and joinGuardPage branches on this.
     */
    private var mGuardMemberId: String = ""
    /**
     * Holds a sheet behavior slot; onStart reads the behavior from the parent's layout params
     * instead.
     */
    private var mBehavior: BottomSheetBehavior<FrameLayout>? = null

    fun getPageFrom(): String? {
        return this.pageFrom
    }

    fun setPageFrom(pageFrom: String?) {
        this.pageFrom = pageFrom
    }

    fun getTargetId(): String? {
        return this.targetId
    }

    fun setTargetId(targetId: String?) {
        this.targetId = targetId
    }

    fun getAddFriendContent(): String? {
        return this.addFriendContent
    }

    fun setAddFriendContent(addFriendContent: String?) {
        this.addFriendContent = addFriendContent
    }

    override val screenName: String
        get() = "资料卡弹窗"

    /**
     * The router injection runs here, before onCreateView, so initView and initViewModel read
     * targetId after it. The EventBus registration is undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject2(this, LiveMemberCardDialog::class.java)
        EventBusUtil.register(this)
    }

    /**
     * Tapping outside the sheet or pressing back dismisses the card.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Makes the window clear and undimmed, and lets the sheet wrap its content rather than fill a
     * fixed height.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        dialog?.window?.setDimAmount(0.0f)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val bottomSheetInternal =
            dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheetInternal?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Posted so the behavior is set after a layout pass. Before that, measuredHeight would
        // still be 0.
        view?.post {
            val behavior =
                ((view?.parent as? View)?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
            // With hiding off and the peek height equal to the whole content height, the sheet
            // opens fully and cannot be dragged down out of view. If the view is gone, the peek
            // height falls back to 0.
            behavior?.isHideable = false
            behavior?.peekHeight = view?.measuredHeight ?: 0
            (view?.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The null check makes the three init calls run only once per fragment instance. A later
        // onCreateView returns the existing root without rebinding.
        if (binding == null) {
            binding = RoomMainBinding.inflate(inflater, container, false)
            initView()
            initListener()
            initViewModel()
        }
        return binding?.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCloseDialogEvent(event: EventCloseCardDialog) {
        // The state-loss variant avoids an exception when the event arrives after the state has
        // been saved.
        if (isFragmentAlive() && isAdded) {
            dismissAllowingStateLoss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveUpdateGuardEvent(event: EvenUpdateGuardInfo) {
        // A guard change reloads the member info. It passes the seat whose member id equals
        // targetId, which is null when the target is not seated, together with the current room
        // id.
        if (!isFragmentAlive()) return
        viewModel.loadMemberInfo(
            targetId,
            liveRoomViewModel.seatListFlow.value.firstOrNull {
                it.member.id == targetId
            }, liveRoomViewModel.currentRoomSnapshot()?.roomId
        )
    }

    private fun initView() {
        // On one's own card the other-member actions are hidden and the manager layout is shown.
        if (targetId == MemberInfoManager.getCurrentMember()?.id) {
            binding?.otherActionsLayout?.isVisible = false
            binding?.managerLayout?.isVisible = true
        } else {
            binding?.otherActionsLayout?.isVisible = true
            // For another member, the manager layout needs three things: the viewer is host or
            // videoMasked is set, the target is on mic, and the target is not on a seat. For
            // example, a host viewing a member on mic but off seat sees it; once that member takes
            // a seat it is hidden. This runs again each time currentRoomFlow emits.
            if ((liveRoomViewModel.isHost() || LiveStreamState.videoMasked) && liveRoomViewModel.hasUserOnMic(
                    targetId
                ) && !liveRoomViewModel.isUserOnSeat(targetId)
            ) {
                binding?.managerLayout?.isVisible = true
            } else {
                binding?.managerLayout?.isVisible = false
            }
        }
    }

    private fun bindCardInfo(resoureCardList: List<ReverseCardInfo>?) {
        val reverseCardList = mutableListOf<ReverseCardInfo>()
        // Entries without colors are dropped. If none remain, the method returns and leaves the
        // list's visibility as it was.
        reverseCardList.addAll(resoureCardList?.filter { it.colors != null } ?: kotlin.collections.emptyList())
        if (reverseCardList.isEmpty())
            return
        // One column per card keeps every card in a single row. For example, three cards give a
        // three-column grid, each item sized from 100dp.
        val spanCount = reverseCardList.size
        binding?.reverseCardList?.run {
            isVisible = true
            layoutManager = GridLayoutManager(context, spanCount)

            val adapter = ReverseCardAdapter(dpToPx(100), reverseCardList).apply {
                // Tapping a card asks the view model to play that card's animation.
                listener = {
                    viewModel.playAnimation(it)
                }
            }
            this.adapter = adapter

            addItemDecoration(
                GridSpacingItemDecoration(
                    dpToPx(10),
                    spanCount
                )
            )  // 10dp边距
        }
    }

    private fun bindUserMarkers(markers: List<UserMarkerBean>?) {
        // Both handleBaseInfo and the getUserMarkers flow call this, so whichever delivers last
        // decides what the list shows. An empty or null list hides it.
        if (markers.isNullOrEmpty()) {
            binding?.userMarkerList?.visibility = View.GONE
            return
        }

        binding?.userMarkerList?.visibility = View.VISIBLE
        context?.let { context ->
            binding?.userMarkerList?.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A new adapter is built on each call and given the full list. Nothing is bound when
            // the fragment has no context.
            val adapter = UserMarkerAdapter(context, UserMarkerDiffCallback())
            binding?.userMarkerList?.adapter = adapter
            adapter.submitList(markers)
        }
    }

    /**
     * Shows the friends row with the list icon. The optional URL becomes a webview link carrying
     * the target and room.
     */
    private fun hasFriends(friendList: List<Friend>, url: String?) {
        binding?.friendsLayout?.isVisible = true
        binding?.friendsIcon?.setImageResource(R.drawable.friends_empty)
        if (url != null) {
            val currentRoom = liveRoomViewModel.currentRoomFlow.value
            // Query params are appended with "&" when the URL already has "?" and with "?"
            // otherwise. For example, "…/page" becomes "…/page?target_id=7&live_id=…", and
            // "…/page?a=1" becomes "…/page?a=1&target_id=7…". A missing room renders those values
            // as the text "null".
            val jumpUrl = if (url.contains("?")) {
                "$url&target_id=${targetId}&live_id=${currentRoom?.liveId}&room_id=${currentRoom?.roomId}&mode=${currentRoom?.mode}"
            } else {
                "$url?target_id=${targetId}&live_id=${currentRoom?.liveId}&room_id=${currentRoom?.roomId}&mode=${currentRoom?.mode}"
            }
            // With a null URL no click handler is set, but the row is still shown.
            binding?.friendsLayout?.setOnClickListener {
                Router.navigateWithParams(
                    "/webview",
                    "page_url" to jumpUrl,
                    "webpage_title_type" to -1
                )
            }
        }
        context?.let {
            val friendAdapter = FriendAdapter(it, friendList)
            binding?.friendList?.adapter = friendAdapter
            binding?.friendList?.layoutManager =
                LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Same as hasFriends but with the empty-state icon. No adapter is set here, so friendList
     * keeps whatever adapter it had before.
     */
    private fun emptyFriends(url: String?) {
        binding?.friendsLayout?.isVisible = true
        binding?.friendsIcon?.setImageResource(R.drawable.empty_friends)
        if (url != null) {
            val currentRoom = liveRoomViewModel.currentRoomFlow.value
            val jumpUrl = if (url.contains("?")) {
                "$url&target_id=${targetId}&live_id=${currentRoom?.liveId}&room_id=${currentRoom?.roomId}&mode=${currentRoom?.mode}"
            } else {
                "$url?target_id=${targetId}&live_id=${currentRoom?.liveId}&room_id=${currentRoom?.roomId}&mode=${currentRoom?.mode}"
            }
            binding?.friendsLayout?.setSafeClickListener {
                Router.navigateWithParams(
                    "/webview",
                    "page_url" to jumpUrl,
                    "webpage_title_type" to -1
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlirtGiftSuccess(event: GiftTarget) {
        binding?.ligarLayout?.isVisible = false
        binding?.messageLayout?.isVisible = true
        binding?.messageSpacer?.isVisible = true
    }

    /**
     * Binds every base-info view from one bean and rewires the click handlers. It can run again
     * with the same bean after a say-hello, and each run replaces the listeners set before.
     */
    internal fun handleBaseInfo(memberCardBean: MemberCardBean) {
        binding?.baseInfoLayout?.isVisible = true

        binding?.avatarView?.setAvatar(memberCardBean.avatar_url, true)
        // Cached for the flirt gift dialog. A null URL is stored as empty.
        mAvatarUrl = memberCardBean.avatar_url ?: ""
        // The wreath uses the avatar-frame gift id, or 0 when there is none. An SVGA name is built
        // only when the frame is a gift effect, for example gift_id 15 gives
        // "avatar_gift_id_15.svga"; otherwise the name is empty.
        binding?.avatarView?.setWreath(
            EffectCallback.WreathRes(
                memberCardBean.special_effect?.avatar_frame?.gift_id ?: 0,
                if (SpecialEffectUtils.isGiftEffect(memberCardBean.special_effect?.avatar_frame)) {
                    "avatar_gift_id_" + memberCardBean.special_effect?.avatar_frame?.gift_id + ".svga"
                } else {
                    ""
                },
                memberCardBean.special_effect?.avatar_frame?.dynamic,
                memberCardBean.special_effect?.avatar_frame?.static,
                EffectEventScene.buildEventKey(
                    LiveStreamState.getModeLabel(),
                    EffectEventScene.Widget.MEMBER_CARD_DIALOG
                )

            )
        )

        ImageLoader.loadUrlOptions(
            binding?.guardLevelImage,
            memberCardBean.guard?.level_img
        )
        // When a guard target exists, its id is stored for joinGuardPage, and the guard's avatar
        // replaces the empty placeholder.
        if ((memberCardBean.guard?.target) != null) {
            mGuardMemberId = memberCardBean.guard?.target?.id ?: ""
            binding?.guardEmptyImage?.isVisible = false
            binding?.guardAvatarView?.isVisible = true
            binding?.guardAvatarView?.setAvatar(memberCardBean.guard?.target?.avatar_url, true)
            // 查找内部数据中是否有值大于0的id
            val targetId = memberCardBean.guard?.target?.special_effect?.avatar
                ?.filter { it.id > 0 }
                ?.firstOrNull()
                ?.id
                ?: 0
            binding?.guardAvatarView?.setWreath(
                EffectCallback.WreathRes(
                    targetId,
                    if (targetId > 0) "avatar_gift_id_${targetId}.svga" else null,
                    null,
                    null,
                    EffectEventScene.buildEventKey(
                        LiveStreamState.getModeLabel(),
                        EffectEventScene.Widget.MEMBER_CARD_DIALOG
                    )
                )

            )
        } else {
            // Cleared so that a card rebound without a guard does not keep a previous guard id.
            mGuardMemberId = ""
            binding?.guardEmptyImage?.isVisible = true
            binding?.guardAvatarView?.isVisible = false
        }

        // The request is handed to MemberCardEffectPlayer(memberCardBean) through also before it
        // is queued on the player view.
        binding?.effectPlayerView?.playEffect(EffectQueueRequest().also(MemberCardEffectPlayer(memberCardBean)))

        val flirtConfig =
            AppRuntime.store.setting.modules?.all?.ligar_switch

        // 根据状态更新视图可见性
        if (memberCardBean.isShowFlirt() && flirtConfig != null && flirtConfig.android_open) {
            binding?.ligarLayout?.isVisible = true
            ImageLoader.loadResource(binding?.ligarIcon, R.drawable.ligar_badge)
            binding?.messageLayout?.isVisible = false
            binding?.messageSpacer?.isVisible = false
        } else {
            binding?.ligarLayout?.isVisible = false
            binding?.messageLayout?.isVisible = true
            binding?.messageSpacer?.isVisible = true
        }
        conversationId = memberCardBean.conversationId
        // The icon depends on whether a conversation exists. A configured homeHiButton translation
        // overrides the text in both branches, so only the fallback string differs.
        if (memberCardBean.conversationId.isNullOrEmpty()) {
            binding?.messageIcon?.setImageResource(R.drawable.chat_icon_empty)
            binding?.messageText?.text =
                AppRuntime.store.setting.translationConfig?.homeHiButton?.value ?: I18nResources.getString(this, R.string.member_card_say_hi)
        } else {
            binding?.messageIcon?.setImageResource(R.drawable.chat_icon)
            binding?.messageText?.text =
                AppRuntime.store.setting.translationConfig?.homeHiButton?.value ?:  I18nResources.getString(this, R.string.member_card_message)
        }
        binding?.messageLayout?.setSafeClickListener {
            // With no conversation a chat is started, and its callback re-binds the whole card
            // from the same bean, now holding the new conversation id, which also resets every
            // listener set here.
            if (conversationId.isNullOrEmpty()) {
                // A null message service makes the click do nothing.
                val imService = MessageManager.messageService
                imService?.let {
                    it.sayHello(
                        getTargetId() ?: "",
                        "live_card",
                        scene = "live_card",
                        sayHelloCallback = { hello ->
                            hello?.let { memberCardBean.conversationId = it.conversationId }
                            handleBaseInfo(memberCardBean)
                        },
                    )
                }
            } else {
                // Opens the existing conversation with the target. key_sync and key_create_chat
                // are both passed as true, with "live_card" as the source.
                val builder = Router.buildRoute("/message/message_detail")
                    .withParam("key_sync", true)
                    .withParam("key_conversation_id", conversationId)
                    .withParam("key_create_chat", true)
                    .withParam("key_target_id", getTargetId())
                    .withParam("key_source", "live_card")
                builder.build()
            }
        }

        binding?.apply {
            // A null nickname shows as empty. The nation flag and intro are hidden when empty.
            nicknameText.text = memberCardBean.nickname ?: ""
            nationFlagText.isVisible = !TextUtil.isEmpty(memberCardBean.nation_flag)
            nationFlagText.text = memberCardBean.nation_flag
            val intro = memberCardBean.intro ?: ""
            introText.isVisible = !TextUtil.isEmpty(intro)
            introText.text = intro
        }

        // Selects the target as a presenter seat. A missing room snapshot turns the room id into
        // the text "null". The card then closes.
        binding?.memberActionButton?.setOnClickListener { view: View? ->
            liveRoomViewModel.selectMember(
                memberCardBean.toPresenterSeat(liveRoomViewModel.currentRoomSnapshot()?.roomId.toString())
            )
            dismiss()
        }

        // 艾特
        binding?.atButton?.setOnClickListener { view: View? ->
            EventBus.getDefault().post(
                EventShowEditText(" @ ${memberCardBean.nickname} ")
            )
            dismiss()
        }

        binding?.addFriendButton?.setOnClickListener {
            // Does nothing without a current room. The room and live ids come from
            // currentRoomFlow, while currentRoomId comes from the snapshot, and both are sent.
            val currentRoom = liveRoomViewModel.currentRoomFlow.value ?: return@setOnClickListener
            val targetId = memberCardBean.id ?: ""
            val roomId = currentRoom.roomId.toString()
            val currentRoomId = liveRoomViewModel.currentRoomSnapshot()?.roomId
            val liveId = currentRoom.liveId.toString()
            val mode = currentRoom.mode

            viewModel.addFriend(
                targetId,
                roomId,
                currentRoomId,
                liveId,
                mode,
                "live_room",
                ExtBean(this.recomIdFromFragment)
            ) {
                // The completion reloads the target info for this.targetId, the dialog's field,
                // and not the local value from the bean.
                viewModel.loadTargetInfo(this.targetId)
            }
        }
        binding?.avatarView?.setOnClickListener {
            // Missing room values default to 0, and missing flirt-gift values to false or 0,
            // before opening the member detail page. The card then closes.
            val roomId = (liveRoomViewModel.currentRoomFlow.value?.roomId ?: 0L)
            val liveId = (liveRoomViewModel.currentRoomFlow.value?.liveId ?: 0L)
            val mode = (liveRoomViewModel.currentRoomFlow.value?.mode ?: 0)
            val showFlirtGift = liveRoomViewModel.flirtGiftFlow.value?.showFlirtGift ?: false
            val iconUrl = liveRoomViewModel.flirtGiftFlow.value?.gift_icon
            val price = liveRoomViewModel.flirtGiftFlow.value?.gift_price ?: 0
            val giftId = liveRoomViewModel.flirtGiftFlow.value?.gift_id ?: 0
            Router.buildRoute("/member/member_detail")
                .withParam("target_id", memberCardBean.id)
                .withParam("is_location_honor", true)
                .withParam(
                    "conversation_msg_ext", ConversationMsgExt(
                        roomId = roomId,
                        liveId = liveId,
                        mode = mode,
                        source = "live_room",
                        showFlirtGift = showFlirtGift,
                        flirtGiftIcon = iconUrl,
                        flirtGiftId = giftId,
                        flirtGiftPrice = price
                    ))
                .build()
            dismiss()
        }
        // The guard avatar and the guard level image share the routing in joinGuardPage.
        binding?.guardAvatarView?.setOnClickListener {
            joinGuardPage(memberCardBean)
        }
        binding?.guardEmptyImage?.setOnClickListener {
            // Outside the guard branch, targetId here is the dialog's field, so the placeholder
            // opens the cp page for the card's member.
            Router.navigateWithParams("/feature/member/member_cp", "target_id" to targetId)
        }
        binding?.guardLevelImage?.setOnClickListener {
            joinGuardPage(memberCardBean)
        }
        bindUserMarkers(memberCardBean.user_tags)
        ViewVisibilityUtils.setVisibleOrGone(binding?.faceAuthIcon, memberCardBean.isFaceAuth())
        if ((memberCardBean.effect?.medals?.isNotEmpty() == true)) {
            // Each medal's url is overwritten with the gift image looked up by its id; this
            // changes the bean's medal objects. Medals without an image are dropped, and then only
            // ids 402 and 423 are kept. For example, medals [402, 100, 423] where 423 has no image
            // give [402].
            val values = memberCardBean.effect?.medals?.map {
                it.url = GiftResRepository.getGiftImage(it.id.toString())
                it
            }?.filter { !it.url.isNullOrEmpty() }
            val medalList = values?.filter { (it.id == 402) || (it.id == 423) }
            // The list is made visible whenever the bean has any medals, even if filtering leaves
            // it empty.
            binding?.medalList?.visibility = View.VISIBLE
            binding?.medalList?.adapter = MedalAdapter(
                medalList ?: listOf(),
                targetId = memberCardBean.id ?: ""
            )
        } else {
            binding?.medalList?.visibility = View.GONE
        }
    }

    private fun joinGuardPage(memberCardBean: MemberCardBean) {
        // When a guard exists, is not the viewer, and the card is not the viewer's own, the
        // guard's member detail opens and the method returns.
        if (mGuardMemberId.isNotEmpty() && mGuardMemberId != MemberInfoManager.getCurrentMember()?.id) {
            if (targetId != MemberInfoManager.getCurrentMember()?.id) {
                Router.buildRoute("/member/member_detail")
                    .withParam("target_id", memberCardBean.guard?.target?.id)
                    .withParam("is_location_honor", true)
                    .withParam(
                        "conversation_msg_ext", ConversationMsgExt(
                            roomId = liveRoomViewModel.currentRoomFlow.value?.roomId
                                ?: 0L,
                            liveId = liveRoomViewModel.currentRoomFlow.value?.liveId
                                ?: 0L,
                            mode = liveRoomViewModel.currentRoomFlow.value?.mode ?: 0,
                            source = "live_room",
                        )
                    )
                    .build()
                return
            }
        }
        // Otherwise the cp page opens. With no guard it opens for the card's member. With a guard
        // it opens for the viewer, which covers the guard being the viewer and the viewer's own
        // card.
        val memberId: String? = if (mGuardMemberId.isEmpty()) {
            targetId
        } else {
            MemberInfoManager.getCurrentMember()?.id
        }

        Router.navigateWithParams(
            "/feature/member/member_cp",
            "target_id" to memberId,
            "scene_type" to "profile",
            "scene_type" to "live_room"
        )
    }


    /**
     * Rebuilds the tag row from scratch. An entry with content becomes a text chip, one with only
     * a url becomes an image, and one with neither is skipped. requireContext means it must run
     * while the dialog is attached.
     */
    fun handleInfoTags(tagsList: List<MemberCardTagState>) {
        binding?.tagsLayout?.removeAllViews()
        tagsList.forEach { memeberCardTag ->
            if (!TextUtil.isEmpty(memeberCardTag.content)) {
                val tagView = StateTextView(requireContext())
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                tagView.setPadding(dpToPx(6f), dpToPx(1f), dpToPx(6f), dpToPx(1f))
                val content = memeberCardTag.content
                // Text longer than 20 characters is cut to 20 and followed by "...". A
                // 25-character tag shows its first 20.
                tagView.text = if (content.length > 20) "${content.subSequence(0, 20)}..." else content
                context?.run { tagView.setTextColor(ContextCompat.getColor(this, R.color.text_color)) }
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                layoutParams.rightMargin = dpToPx(4f)
                layoutParams.topMargin = dpToPx(5f)
                tagView.setRadius(38F)
                // A left icon is added only for a resource id above 0, drawn as a 10dp square with
                // 2dp padding.
                if (memeberCardTag.leftDrawable > 0) {
                    resources.getDrawable(memeberCardTag.leftDrawable)?.let { drawable ->
                        drawable.setBounds(0, 0, dpToPx(10), dpToPx(10))
                        tagView.compoundDrawablePadding = dpToPx(2)
                        tagView.setCompoundDrawables(drawable, null, null, null)
                    }
                }
                // bgColor must be a string Color.parseColor accepts, such as "#RRGGBB". Otherwise
                // the call throws and the rest of the row is not built.
                tagView.setNormalBackgroundColor(Color.parseColor(memeberCardTag.bgColor))
                tagView.layoutParams = layoutParams
                binding?.tagsLayout?.addView(tagView)
            } else if (!TextUtil.isEmpty(memeberCardTag.url)) {
                val tagView = ImageView(requireContext())
                // Image tags have a fixed 15dp height and a width that follows the loaded image.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    dpToPx(15)
                )
                layoutParams.rightMargin = dpToPx(4f)
                layoutParams.topMargin = dpToPx(5f)
                tagView.layoutParams = layoutParams
                binding?.tagsLayout?.addView(tagView)
                ImageLoader.loadUrlOptions(
                    tagView,
                    memeberCardTag.url
                )
            }
        }
    }

    private fun initListener() {
        binding?.ligarLayout?.setSafeClickListener {
            // Opens the flirt gift dialog for the target with the current room ids and the cached
            // avatar. The avatar is empty if base info has not arrived. The dialog is shown only
            // when the route returns a DialogFragment.
            if (!isFragmentAlive()) return@setSafeClickListener
            val currentRoom = liveRoomViewModel.currentRoomFlow.value
            val result = Router.navigateWithParams(
                "/live/send_flirt_gift_dialog_new",
                "target_id" to getTargetId(),
                "live_id" to currentRoom?.liveId,
                "room_id" to currentRoom?.roomId,
                "target_avatar" to mAvatarUrl
            )
            (result as? DialogFragment)?.show(
                parentFragmentManager,
                "LiveSendFlirtGiftDialog"
            )
        }

        binding?.closeButton?.setOnClickListener {
            dismiss()
        }
        binding?.moreButton?.setOnClickListener {
            // Without a current room the more menu does not open.
            val liveRoom = liveRoomViewModel.currentRoomFlow.value ?: return@setOnClickListener
            val items = createMoreOptions(liveRoom)
            UikitBottomMoreDialog.show(items, childFragmentManager)
        }

        binding?.dismissArea?.setOnClickListener {
            dismiss()
        }

        binding?.familyLayout?.setSafeClickListener {
            // Missing family or room ids are sent as the text "null".
            val familyInfo = viewModel.familyInfo.value
            val liveRoom = liveRoomViewModel.currentRoomFlow.value
            Router.navigateWithParams(
                "/feature/message/family_home_page",
                "key_family_id" to (familyInfo?.id?.toString() ?: "null"),
                "key_room_id" to (liveRoom?.roomId?.toString() ?: "null")
            )
        }
    }

    /**
     * Report is always offered. Mute and kick are added only for a host or when videoMasked is
     * set, and only when the target is not on a seat. Unlike initView, this condition does not
     * check for mic.
     */
    private fun createMoreOptions(liveRoom: LiveRoom): ArrayList<BottomMoreItem> {
        val items = ArrayList<BottomMoreItem>()
        val reportTitle = I18nResources.getString(this, R.string.common_report)
        val reportAction = BottomMoreItem(
            itemId = 1,
            title = reportTitle,
            contentDescription = "举报"
        )
        // scene_id carries the snapshot's live id, or empty when there is no snapshot.
        reportAction.clickListener = {
            val roomId = liveRoomViewModel.currentRoomSnapshot()?.liveId?.toString() ?: ""
            Router.buildRoute("/member/report")
                .withParam("target_id", getTargetId())
                .withParam("source", "live_room")
                .withParam("scene_id", roomId)
                .withParam("mode", liveRoomViewModel.currentRoomSnapshot()?.mode ?: 0)
                .build()
        }
        getLogger().d(
            TAG,
            "createMoreOptions: isPresenter=${liveRoomViewModel.isHost()}, " +
                    "isMeManager=${LiveStreamState.videoMasked}"
        )

        if (((liveRoomViewModel.isHost() || LiveStreamState.videoMasked))
            && !(liveRoomViewModel.isUserOnSeat(targetId))
        ) {
            val muteTitle = I18nResources.getString(this, R.string.live_member_card_mute)
            val muteAction = BottomMoreItem(
                itemId = 2,
                title = muteTitle,
                contentDescription = "禁言"
            )
            // Mute and kick act on the room captured when the menu was built, then close the card
            // with the state-loss variant.
            muteAction.clickListener = {
                viewModel.gag(
                    liveRoom.roomId,
                    liveRoom.liveId,
                    liveRoom.mode,
                    getTargetId() ?: ""
                )
                dismissAllowingStateLoss()
            }

            val kickTitle = I18nResources.getString(this, R.string.live_member_card_kick)
            val kickAction = BottomMoreItem(
                itemId = 3,
                title = kickTitle,
                contentDescription = "踢出直播间"
            )
            kickAction.clickListener = {
                viewModel.kickOut(
                    liveRoom.roomId,
                    liveRoom.liveId,
                    liveRoom.imRoomId,
                    getTargetId() ?: ""
                )
                dismissAllowingStateLoss()
            }
            // The item order is report, mute, kick, matching itemIds 1 to 3.
            items.addAll(arrayOf(reportAction, muteAction, kickAction))
        } else {
            items.add(reportAction)
        }
        return items
    }

    @SuppressLint("CommitTransaction")
    private fun initViewModel() {
        // The loads start before the collectors. StateFlow-backed results still reach the
        // collectors, since they hold their latest value.
        viewModel.loadMemberInfo(
            targetId,
            liveRoomViewModel.seatListFlow.value.firstOrNull {
                it.member.id == targetId
            }, liveRoomViewModel.currentRoomSnapshot()?.roomId
        )
        viewModel.loadTargetInfo(targetId)
        // Each collector gets its own child coroutine because collect suspends until cancelled, so
        // a sequential collect would block the ones after it. All of them end with the fragment's
        // lifecycleScope.
        lifecycleScope.launch {
            launch { AvatarDecorateCollectCoroutine(this@LiveMemberCardDialog).run() }
            launch { MemberCardCollectCoroutine(this@LiveMemberCardDialog).run() }
            launch { MemberCardInfoCollector() }
            launch {
                viewModel.getReverseCards().collect { bindCardInfo(it) }
            }
            launch {
                viewModel.getFriends().collect { (friends, url) ->
                    if (friends.isNullOrEmpty()) {
                        emptyFriends(url)
                    } else {
                        hasFriends(friends, url)
                    }
                }
            }
            launch {
                viewModel.familyInfo.collect { binding?.familyLayout?.isVisible = it != null }
            }
            launch {
                viewModel.getAddFriendVisible().collect { binding?.addFriendButton?.isVisible = it }
            }
            launch {
                viewModel.getDismissEvent().collect { dismissAllowingStateLoss() }
            }
            launch {
                // Each room change reruns initView, so the manager layout follows the host and mic
                // state.
                liveRoomViewModel.currentRoomFlow.collect { initView() }
            }
            launch {
                viewModel.getUserMarkers().collect { bindUserMarkers(it) }
            }
            launch { MemberCardButtonCollector() }
            launch { MemberCardUserInfoCollector() }
            launch { MemberCardGiftListCollector() }
            launch { RelationGiftCollectCoroutine(this@LiveMemberCardDialog).run() }
            launch { MemberCardToastCollector() }
        }
    }

    /**
     * Applies only the first update whose member id equals targetId. A null effect id becomes 0.
     */
    fun updateAvatarDecorates(decorates: List<AvatarDecorateUpdate>) {
        decorates.firstOrNull { it.memberId == targetId }?.let {
            binding?.avatarView?.setWreath(
                EffectCallback.WreathRes(
                    it.effectId ?: 0,
                    it.effectName,
                    it.effectUrl,
                    it.effectDefaultUrl,
                    EffectEventScene.buildEventKey(
                        LiveStreamState.getModeLabel(),
                        EffectEventScene.Widget.MEMBER_CARD_DIALOG
                    )
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so events stop once the fragment is destroyed.
        EventBusUtil.unregister(this)
    }
}
