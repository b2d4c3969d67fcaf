/*
 * Drives one video guest seat of a live room, chosen by the mic id in its arguments. The view is
 * inflated once. initView then adds the seat's video frame and starts collectors that map flows
 * onto the binding: the shared room view model's seat list, PK state, pay info and avatar
 * decorations, and the seat view model's member, follow, add-friend, chat and effect flows. Taps
 * and EventBus events feed a join path: a pay-info request, a result filtered by seat id and by
 * the flags autoMicFlag and payInfoRefreshOnly, an optional charge dialog, then a permission
 * request before applyVideoMic. Effects play on four players, and an N2A effect chains an audio
 * effect, a fade-out and the seat index effect.
 */
package com.jalralio.feature.live.room.stage

import com.jalralio.feature.live.room.addfriend.LiveRoomAddFriendButtonFragment
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.animation.noble.NoblePrivilegeAnimator
import effect.N2AEffect
import ui.click.DebouncedClickListener
import com.cynovo.jalralio.data.relation.event.EvenAddFriendHandle
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.view.EffectPlayerView
import com.obrovan.core.liveroom.constant.VideoOperationType
import com.obrovan.core.liveroom.event.EventAutoApplyMic
import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.ui.dialog.LiveBasePaidHintDialog
import com.obrovan.data.live.config.PaidHintDialogConfig
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.data.message.bean.ConversationMsgExt
import com.jalralio.data.wallet.event.RefreshCoinEven
import com.jalralio.feature.live.room.stage.event.LiveRoomApplyMicEvent
import app.core2.H5UrlBuilder
import app.core2.LiveH5ParamsBean
import app.core2.recomIdFromFragment
import app.core2.ToastUtils
import app.core2.setSafeClickListener
import app.config3.AppRuntime
import databinding.LiveRoomGuestBinding
import live.effect.EffectCallback
import app.base.EventBusUtil
import app.gift.model2.GiftTarget
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.launch
import live.repo.LiveStreamState
import liveroom.LiveRoomViewModel
import app.log4.LogFacade
import app.live.model2.LiveMember
import liveroom.mic.MicVideoOperation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.res.primary.PermissionModule
import app.live.pk.PkUiState
import relation.FollowRelationEvent
import app.route3.RouteDispatcher
import app.router.Router
import app.live.stage.logger as stageLogger
import app.live.stage.RoomGuestViewModel
import storage.StorageManager
import text.TextUtil
import live.tracking.LiveExperienceTracker
import app.model3.EventGiftBannerClick
import app.live.JoinMicEffectState
import app.live.MicMemberUiBean
import app.util2.AppUtils
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import com.obrovan.core.uikit.view.UiKitSwitchButton

class LiveRoomGuestFragment : Fragment() {

    /**
     * Set only in onCreateView and only while it is still null, so a later onCreateView returns
     * the same root and does not run initView again.
     */
    internal var _binding: LiveRoomGuestBinding? = null
    /**
     * Non-null accessor. Reading it before the first onCreateView throws, so effect callbacks and
     * animator listeners read _binding with ?. instead.
     */
    private val mBinding: LiveRoomGuestBinding
        get() = _binding!!          // 每次都用最新视图

    val TAG = LiveRoomGuestFragment::class.java.simpleName

    /**
     * Room-level state shared with the other seats: room snapshot, seat list, PK state and
     * video-mic pay info. One instance serves every seat, so results such as pay info reach all
     * seat fragments and must be filtered by mic id.
     */
    internal val mRoomViewModel: LiveRoomViewModel by sharedViewModel()

    /**
     * Seat-level view model. loadMicInfo, refreshRoomMember and getRoomMemberInfo take micId as a
     * string.
     */
    internal val mViewModel: RoomGuestViewModel by scopeViewModel()

    /**
     * True while the flirt gift entry is shown for the current member. handleMemberInfoUi sets it
     * and onFlirtGiftSuccess clears it. The followButtonFlow collector keeps the follow button
     * hidden while it is true.
     */
    var showFlirt: Boolean = false

    /**
     * Read from the arguments in onCreate, and 0 when there are none. A value of 0 or below skips
     * initView, so no flows are collected and no listeners are set. It is also matched against
     * pay-info result positions and auto-apply events.
     */
    var micId: Int = 0

    /**
     * Last value from followButtonFlow, kept so onFlirtGiftSuccess can restore the follow button
     * without waiting for a new emission.
     */
    private var showFollowButton = false
    /**
     * Last value from addFriendButtonFlow, replayed by the seat-list collector once the seat's
     * member becomes known.
     */
    private var showAddFriendButton = false

    /**
     * Seat id passed to the members dialog. It falls back to 2 only when arguments is null; with
     * arguments present but no "mic_id" key, Bundle.getInt gives 0.
     */
    private val videoMicSeat get() = arguments?.getInt("mic_id") ?: 2

    /**
     * Looked up again on every read from the seat list's current value, as the first video seat
     * whose micId equals this seat's. It is null while the seat is empty or the list has not
     * loaded yet, and the click handlers use that null as their empty-seat test.
     */
    private val mMemberInfo get() = mRoomViewModel.seatListFlow.value.firstOrNull { it.mic.micType == "video" && it.mic.micId == micId }

    companion object {
        /**
         * Both values go into the arguments so they are restored with the fragment; onCreate and
         * the mode delegate read them back.
         */
        fun newInstance(micId: Int, mode: Int = LiveMode.LIVE_ROOM.value): LiveRoomGuestFragment {
            return LiveRoomGuestFragment().apply {
                arguments = Bundle().apply {
                    putInt("mic_id", micId)
                    putInt("mode", mode)
                }
            }
        }
    }

    //是否免费上麦
    private var isFreeJoinMic = true
    //直播模式
    private val mode: Int by lazy {
        // Read once, on first use. LIVE_ROOM_SEVEN turns on the seat index label and hides the
        // auto-invite toggle and, on an occupied seat, the avatar. When arguments exist but lack
        // the key, Bundle.getInt returns 0.
        arguments?.getInt("mode") ?: LiveMode.LIVE_ROOM.value
    }

    /**
     * Taken from the last successful PK state while the seat's member is in a PK. Every PK tap
     * builds its H5 link on this value, so before any PK data arrives it is empty.
     */
    private var mPkRankUrl: String = ""
    /**
     * "red", "blue" or empty, set by handlePkUi and sent as team_type by the score and team-side
     * taps.
     */
    private var mTeamType: String = ""

    /**
     * Seat list last acted on. The seat-list collector compares each new emission with it through
     * hasStageMembersChanged and skips the work when nothing relevant changed.
     */
    internal var lastStageMembers: List<LiveMember> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // events for the fragment's whole lifetime, not only the view's.
        EventBusUtil.register(this)
        // Reads the same key as videoMicSeat, but falls back to 0; a 0 makes onCreateView skip
        // initView.
        micId = arguments?.getInt("mic_id", 0) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = LiveRoomGuestBinding.inflate(inflater, container, false)
            // 只有在视图第一次创建时才初始化
            if (micId > 0) {
                initView()
            } else {
                // The root is still returned, but without initView the seat shows only its static
                // layout and reacts to no taps.
                stageLogger.e(TAG, "onCreateView :: invalid mic id $micId")
            }
        }
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground asks the seat view model to reload this seat's member. The
        // seat-list collector and the follow and add-friend events trigger the same call.
        mViewModel.refreshRoomMember(micId.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every effect player so no effect keeps running after the fragment is gone.
        _binding?.effectPlayerOne?.cancel()
        _binding?.effectPlayerTwo?.cancel()
        _binding?.effectPlayerThree?.cancel()
        mBinding.effectPlayerFour.cancel()
        // Matches the register call in onCreate.
        EventBusUtil.unregister(this)
    }

    /**
     * The video frame child is added first, then the collectors are launched and the listeners
     * set. loadMicInfo runs last so its result reaches a collector that is already launched.
     */
    private fun initView() {
        initFrameModules()
        initViewModel()
        initListener()
        mViewModel.loadMicInfo(micId.toString())
    }

    private fun initFrameModules() {
        val fm = childFragmentManager
        // The tag carries micId, so each seat has its own frame. The check avoids adding a second
        // frame when the child manager already holds one, for example after restore. commit is
        // asynchronous, so the frame appears after the current pass.
        val existingFragment = fm.findFragmentByTag("GuestVideoFrameFragment_$micId")
        if (existingFragment == null || !existingFragment.isAdded) {
            val fragment = RoomVideoFrameFragment.newInstance(micId)
            fm.beginTransaction()
                .add(
                    R.id.fl_effect,
                    fragment,
                    "GuestVideoFrameFragment_$micId"
                )
                .commit()
        }
    }

    private fun initViewModel() {
        // Every collector runs in the fragment's lifecycleScope, so it lives until onDestroy
        // rather than until the view goes. Each flow gets its own launch because collect does not
        // return while the flow stays open, and a single collector would block the rest.
        lifecycleScope.launchWhenCreated {
            launch {
                mViewModel.memberInfoFlow.collect { handleMemberInfoUi(it) }
            }
            launch {
                // handleMemberInfoUi also calls handlePkUi with the current value, so the PK
                // badges follow both PK updates and member changes.
                mRoomViewModel.pkInfoState.collect { handlePkUi(it) }
            }
            launch {
                mRoomViewModel.micVideoPayInfoFlow.collect { handleVideoPayInfoUI(it) }
            }
            launch {
                mRoomViewModel.seatListFlow.collect { members ->
                    if (hasStageMembersChanged(lastStageMembers, members)) {
                        // A new handler is built for each changed list, and lastStageMembers is
                        // updated only after the handler has received the list.
                        StageMembersCollector2.StageMembersHandler(this@LiveRoomGuestFragment).emit(members)
                        lastStageMembers = members
                        // The add-friend button waits for the seat list to hold the seat's member, whom it asks for.
                        addFriendButton(showAddFriendButton)
                        // Member data is reloaded whenever any of the compared seat fields change,
                        // which makes memberInfoFlow emit again.
                        mViewModel.refreshRoomMember(micId.toString())
                    }
                }
            }
            launch {
                mRoomViewModel.avatarDecorateFlow.collect { updateGuestAvatarDecorate(it) }
            }
            launch {
                mViewModel.followButtonFlow.collect { show ->
                    showFollowButton = show
                    // The follow button shares its spot with the gift entry. It shows only when
                    // the view model wants it and the gift entry is hidden. showFollowButton is
                    // kept so onFlirtGiftSuccess can bring it back.
                    mBinding.stateLinearLayout.visibility =
                        if (show && !showFlirt) View.VISIBLE else View.GONE
                }
            }
            launch {
                // Plays a slide-in on the follow area after a follow succeeds; nothing plays once
                // the binding is gone.
                mViewModel.followSuccessFlow.collect { playFollowAnimation(_binding?.stateLinearLayout) }
            }
            launch {
                // Stores the flag before applying it so the seat-list collector can replay it
                // later.
                mViewModel.addFriendButtonFlow.collect { showAddFriendButton = it; addFriendButton(it) }
            }
            launch {
                mViewModel.sayHelloFlow.collect { sayHello(it) }
            }
            launch {
                mViewModel.paidSayHelloFlow.collect {
                    // Type 1 selects the paid say-hello variant of the hint dialog, filled with
                    // the emitted target, text and price.
                    showPriceHintDialog(it.targetId, 1, it.content, it.price)
                }
            }
            launch {
                mViewModel.conversationFlow.collect { gotoConversation(it) }
            }
            launch {
                mViewModel.conversationDialogFlow.collect { showConversationDialog(it) }
            }
            launch {
                JoinMicEffectCollector(this@LiveRoomGuestFragment).collect()
            }
            launch {
                // The emitted number is passed on as the index shown by the seat index effect on
                // player three.
                mViewModel.micEffectFlow.collect { playAudioMicEffect(it) }
            }
            launch {
                // Starts the chained audio effect described at playN2A and playAudioEffect.
                mViewModel.n2aEffectFlow.collect { playN2A(it) }
            }
            launch {
                mViewModel.cpEffectFlow.collect { playCpEffect(it) }
            }
            launch {
                mViewModel.imgCpEffectFlow.collect { playImgCpEffect(it) }
            }
            launch {
                // The emitted value is ignored; any emission stops and hides the CP player.
                mViewModel.stopCpEffectFlow.collect { stopCpEffect() }
            }
        }
    }

    private fun initListener() {
        mBinding.roomStageGuestLigarClick.setSafeClickListener { // 跳转礼物面板
            // A missing member becomes an empty id, and missing room data becomes 0 ids. The
            // dialog is shown in the child manager.
            val userId = mMemberInfo?.member?.id ?: ""
            val roomId = mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L
            val liveId = mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L
            val avatarUrl: String? = mMemberInfo?.member?.avatar
            SendFlirtGiftDialog.show(userId, roomId, liveId, avatarUrl, childFragmentManager)
        }

        mBinding.roomPkPersonalLl.setSafeClickListener {
            // Personal PK badge tap. The ids are turned into text with toString on nullable
            // values, so when the room snapshot is null, roomId, liveId and mode are each sent as
            // "null". target_id is built from the seat member's id the same way.
            RouteDispatcher.dispatchUrl(
                H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        roomId = mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        liveId = mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mode = mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("target_id" to mMemberInfo?.member?.id.toString())
                    )
                )
            )
        }

        mBinding.roomPkChampionLl.setSafeClickListener {
            // Champion badge tap, with the same link and target_id as the personal badge.
            RouteDispatcher.dispatchUrl(
                H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        roomId = mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        liveId = mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mode = mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("target_id" to mMemberInfo?.member?.id.toString())
                    )
                )
            )
        }

        mBinding.roomPkScoreLl.setSafeClickListener {
            // Team score tap. It sends team_type from mTeamType instead of a target id, so the
            // value is an empty string when no team was found.
            RouteDispatcher.dispatchUrl(
                H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        roomId = mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        liveId = mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mode = mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("team_type" to mTeamType)
                    )
                )
            )
        }

        mBinding.teamSideTv.setSafeClickListener {
            // Team label tap, with the same link as the team score.
            RouteDispatcher.dispatchUrl(
                H5UrlBuilder.appendParams(
                    mPkRankUrl, LiveH5ParamsBean(
                        roomId = mRoomViewModel.currentRoomSnapshot()?.roomId.toString(),
                        liveId = mRoomViewModel.currentRoomSnapshot()?.liveId.toString(),
                        mode = mRoomViewModel.currentRoomSnapshot()?.mode.toString(),
                        sceneType = "live_room",
                        extra = mapOf("team_type" to mTeamType)
                    )
                )
            )
        }

        // Tapping the seat goes through clickGuestVideoStage, the same path as a gift-banner tap
        // that lands on the seat.
        mBinding.frameLayoutThree.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                clickGuestVideoStage()
            }
        })

        mBinding.linearLayoutFour.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Shown only on an occupied seat. It passes the member id, which is null if the
                // seat has emptied since the view was drawn.
                mRoomViewModel.refreshRoomState(mMemberInfo?.member?.id)
            }
        })

        mBinding.stateLinearLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // followMember runs in lifecycleScope; with no member on the seat, the id passed
                // is an empty string.
                lifecycleScope.launch {
                    mViewModel.followMember(mMemberInfo?.member?.id ?: "")
                }
            }
        })

        // The toggle sits in stateConstraintLayoutTwo, which is shown only on an empty seat
        // outside the seven-seat mode.
        mBinding.switchButton.setOnStateChangedListener(object : UiKitSwitchButton.OnStateChangedListener {
            override fun onOpened(view: UiKitSwitchButton?) = switchAutoInvite(1) //是否开启自动邀请：1开启、0关闭
            override fun onClosed(view: UiKitSwitchButton?) = switchAutoInvite(0)
        })

        mBinding.textViewThree.setOnClickListener { }
    }

    private fun playFollowAnimation(view: View?) {
        // A null view, as when the binding is gone, ends here without animating.
        view ?: return
        NoblePrivilegeAnimator.createInstance().slideIn(view, 0)
    }

    private fun updateGuestAvatarDecorate(updateList: List<AvatarDecorateUpdate>) {
        // Takes the first update for the seat's current member. If none matches, the wreath stays
        // as handleMemberInfoUi last set it. Missing fields become 0 or empty strings.
        val member = updateList.firstOrNull {
            it.memberId == mMemberInfo?.member?.id
        } ?: return
        mBinding.avatarView.setWreath(
            EffectCallback.WreathRes(
                member.effectId ?: 0,
                member.effectName ?: "",
                member.effectUrl ?: "",
                member.effectDefaultUrl ?: "",
                EffectEventScene.buildEventKey(
                    page = LiveStreamState.getModeLabel(),
                    widget = EffectEventScene.Widget.GUEST_VIDEO
                )
            )
        )
    }

    private fun switchAutoInvite(autoInviteOpen: Int) {
        // Missing room data is sent as 0 for room id, live id and mode, together with this seat's
        // micId and the 1 or 0 flag.
        mViewModel.switchAutoInvite(
            mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
            micId, autoInviteOpen
        )
    }

    /**
     * Pairs items by index, so order matters: [A, B] against [B, A] has equal size but different
     * ids at index 0, and gives true. Only the eight listed fields count. Two empty lists give
     * false, so an empty first emission does nothing.
     */
    internal fun hasStageMembersChanged(old: List<LiveMember>, new: List<LiveMember>): Boolean {
        if (old.size != new.size) return true
        return new.indices.any { index ->
            val oldItem = old[index]
            val newItem = new[index]
            oldItem.member.id != newItem.member.id ||
                    oldItem.mic.mute != newItem.mic.mute ||
                    oldItem.mic.micId != newItem.mic.micId ||
                    oldItem.member.title != newItem.member.title ||
                    oldItem.member.avatarFrameLevel != newItem.member.avatarFrameLevel ||
                    oldItem.member.avatarFrame != newItem.member.avatarFrame ||
                    oldItem.member.nameplateLevel != newItem.member.nameplateLevel ||
                    oldItem.member.nameplate != newItem.member.nameplate
        }
    }

    /**
     * 加好友按钮
     */
    private fun addFriendButton(isShow: Boolean) {
        // An existing button fragment is kept with the room arguments from when it was first
        // added; only its target follows the seat's member.
        if (isShow && mMemberInfo != null) {
            // The container is shown first. The child is added only when no button fragment with
            // this tag is attached in the child manager.
            mBinding.frameLayoutOne.visibility = View.VISIBLE
            val friendFragmentTag = "LiveRoomAddFriendButtonFragment"
            val friendFragment = childFragmentManager.findFragmentByTag(friendFragmentTag)
            if (friendFragment == null || !friendFragment.isAdded) {
                // The router result is cast to Fragment. If the cast fails, nothing is added and
                // the container stays visible but empty.
                val buttonFragment = Router.navigateWithParams(
                    "/live/live_room_add_friend_button_fragment",
                    "arg_scene" to "video_stage",
                    "arg_target_id" to mMemberInfo?.member?.id,
                    "arg_live_id" to mRoomViewModel.currentRoomFlow.value?.liveId,
                    "arg_room_id" to mRoomViewModel.currentRoomFlow.value?.roomId,
                    "arg_mode" to mRoomViewModel.currentRoomFlow.value?.mode,
                ) as? Fragment
                buttonFragment?.let {
                    childFragmentManager.beginTransaction()
                        .add(R.id.fl_add_friend, it, friendFragmentTag).commit()
                }
            } else {
                // The seat's member may be known only now: the button asks for that member.
                (friendFragment as? LiveRoomAddFriendButtonFragment)?.mAddFriendTargetId = mMemberInfo?.member?.id
            }
        } else {
            // Hiding removes the button fragment, so the next show builds a new one with the
            // current room arguments.
            val friendFragment =
                childFragmentManager.findFragmentByTag("LiveRoomAddFriendButtonFragment")
            friendFragment?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
            mBinding.frameLayoutOne.visibility = View.GONE
        }
    }

    private fun handleMemberInfoUi(memberInfo: MicMemberUiBean) {
        // A tracking event is sent on every emission, including those for an empty seat.
        LiveExperienceTracker.trackEvent(LiveExperienceTracker.VIDEO_MIC)
        // 七人直播间显示麦位序号
        mBinding.stateTextViewTwo.visibility =
            if (mode == LiveMode.LIVE_ROOM_SEVEN.value) View.VISIBLE else View.GONE
        // The seat label is micId minus one: micId 3 shows "2". It is visible only in the
        // seven-seat mode, and handlePkUi may hide it again.
        mBinding.stateTextViewTwo.text = (micId - 1).toString()
        // An empty member id means the seat is free. The join prompt is shown, and the member and
        // PK widgets are hidden.
        if (TextUtil.isEmpty(memberInfo.id)) {
            mBinding.imageViewSix.visibility = View.VISIBLE
            mBinding.textViewFive.visibility = View.VISIBLE
            mBinding.stateTextView.visibility = View.GONE
            mBinding.linearLayoutFour.visibility = View.GONE
            mBinding.stateImageView.visibility = View.GONE
            mBinding.roomPkScoreLl.visibility = View.GONE
            // The lock icon follows isFreeJoinMic, which starts true and is updated by
            // handleVideoPayInfoUI from the latest pay info.
            mBinding.imageViewSeven.visibility = if (isFreeJoinMic) View.GONE else View.VISIBLE
            mBinding.stateConstraintLayoutTwo.visibility =
                if (memberInfo.showAutoInviteBt && mode != LiveMode.LIVE_ROOM_SEVEN.value) View.VISIBLE else View.GONE
            mBinding.roomPkPersonalLl.visibility = View.GONE
            mBinding.roomPkChampionLl.visibility = View.GONE
            mBinding.teamSideTv.visibility = View.GONE
            mBinding.linearLayoutFive.visibility = View.GONE
            mBinding.roomStageGuestLigarClick.visibility = View.GONE
        } else {
            mBinding.imageViewSix.visibility = View.GONE
            mBinding.textViewFive.visibility = View.GONE
            mBinding.imageViewSeven.visibility = View.GONE
            mBinding.stateTextView.visibility = View.VISIBLE
            mBinding.linearLayoutFour.visibility = View.VISIBLE
            mBinding.stateConstraintLayoutTwo.visibility = View.GONE
            // A micResId of 0 means there is no mic state icon to show.
            mBinding.stateImageView.visibility =
                if (memberInfo.micResId == 0) View.GONE else {
                    mBinding.stateImageView.setImageResource(memberInfo.micResId)
                    View.VISIBLE
                }
            if (mode == LiveMode.LIVE_ROOM_SEVEN.value) {
                // 七人直播间隐藏头像
                mBinding.avatarView.visibility = View.GONE
                mBinding.spacer.visibility = View.VISIBLE
            }
            // The avatar is set even when it is hidden in the seven-seat mode.
            mBinding.avatarView.setAvatar(memberInfo.avatar, true)

            //头像下花环
            mBinding.avatarView.setWreath(
                EffectCallback.WreathRes(
                    memberInfo.avatarSvgaId ?: 0,
                    memberInfo.avatarSvgaName,
                    memberInfo.avatarSvgaUrl,
                    memberInfo.avatarSvgaImg,
                    EffectEventScene.buildEventKey(
                        page = LiveStreamState.getModeLabel(),
                        widget = EffectEventScene.Widget.GUEST_VIDEO,
                    )
                )
            )

            mBinding.textViewSix.text = memberInfo.nickname ?: ""
            mBinding.textViewFour.text =
                I18nResources.getFormattedFragmentString(
                    this,
                    R.string.live_guest_age,
                    memberInfo.age
                )
            // Re-runs the PK layout with the current PK state, since the member it depends on may
            // have just changed.
            handlePkUi(mRoomViewModel.pkInfoState.value)

            val flirtSwitch =
                AppRuntime.instance.store.setting.modules?.all?.ligar_switch
            // A missing settings chain counts as switched off. Showing the gift entry hides the
            // follow button. onFlirtGiftSuccess reverses this once this member receives the gift.
            if (memberInfo.showFlirt && flirtSwitch != null && flirtSwitch.android_open) {
                showFlirt = true
                mBinding.linearLayoutFive.visibility = View.VISIBLE
                mBinding.roomStageGuestLigarClick.visibility = View.VISIBLE
                ImageLoader.loadResource(
                    mBinding.imageViewTwo,
                    R.drawable.live_ligar_gift
                )
                mBinding.stateLinearLayout.visibility = View.GONE
            } else {
                showFlirt = false
                mBinding.linearLayoutFive.visibility = View.GONE
                mBinding.roomStageGuestLigarClick.visibility = View.GONE
            }
        }
    }

    /**
     * Requests the audio and camera groups together. Only on grant does the room view model apply
     * for this seat, with src passed through (1 auto, 0 manual). A denial is only logged. Nothing
     * happens when the fragment is not alive or not added.
     */
    fun applyMicWithRequestPermission(src: Int = 0) {
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            PermissionModule.getPermissionManager()
                .requestModulePermissions(
                    requireContext(),
                    arrayOf(
                        RecordAudioPermissionGroup.RecordAudioLiveGroup,
                        CameraPermissionModule.LivePermission2
                    )
                ) {
                    onGranted {
                        mRoomViewModel.applyVideoMic(micId, src)
                    }
                    onDenied {
                        stageLogger.i(TAG, "applyMicWithRequestPermission :: denied")
                    }
                }
        }
    }

    /**
     * Manual join. Both flags are cleared before the request, so handleVideoPayInfoUI treats the
     * result as a manual join and hands it to handleApplyMicPaid. source is only logged.
     */
    private fun applyMicWithRequestPaid(source: String) {
        stageLogger.i(TAG, "applyMicWithRequestPaid :: source = $source, micId = $micId")
        autoMicFlag = 0
        payInfoRefreshOnly = false
        mRoomViewModel.requestMicVideoPayInfo(
            mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
            "video",
            micId,
            VideoOperationType.JOIN_MIC
        )
    }

    /**
     * Automatic join. It sends the same request as a manual join but sets autoMicFlag to 1, which
     * reaches applyVideoMic as src.
     */
    internal fun handleAutoApplyMic() {
        autoMicFlag = 1
        payInfoRefreshOnly = false
        mRoomViewModel.requestMicVideoPayInfo(
            mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
            "video",
            micId,
            VideoOperationType.JOIN_MIC
        )
    }

    /**
     * Chooses between the charge dialog and a direct permission request. Open, paid, enough gold
     * and the dialog flag unset shows the dialog; the same with the flag set goes direct. Open,
     * paid and not enough gold shows the dialog every time. Closed or free goes direct.
     */
    private fun handleApplyMicPaid(
        isOpen: Boolean,
        isFree: Boolean,
        isEnoughGold: Boolean,
        src: Int,
        source: String,
    ) {
        stageLogger
            .d(TAG, "handleApplyMicPaid :: isOpen = $isOpen, isFree = $isFree, isEnoughGold = $isEnoughGold, autoMicFlag = $src, source = $source")
        // showPriceHintDialog() sets this to true, so after the dialog has been shown once, a user
        // with enough gold joins without it.
        val isShowCharge = StorageManager.getPrimaryStore()
            .getBoolean("show_join_video_mic_dialog")
        if (isOpen && !isFree && !(isEnoughGold && isShowCharge)) {
            showPriceHintDialog()
        } else {
            applyMicWithRequestPermission(src)
        }
    }

    private fun showPriceHintDialog() {
        // Shown only while the fragment is visible. The flag is written before the dialog opens,
        // whether or not the user then confirms.
        if (AppUtils.isFragmentAlive(this) && isVisible) {
            val roomId: Long = mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L
            val liveId: Long = mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L
            val mode: Int = mRoomViewModel.currentRoomSnapshot()?.mode ?: 0
            StorageManager.getPrimaryStore().putBoolean("show_join_video_mic_dialog", true)
            RoomVideoMicChargeDialogFragment.showDialog(
                roomId, liveId, mode, micId, childFragmentManager
            )
        }
    }

    /**
     * Type 1 is the paid say-hello and any other value the join-mic confirmation; the icon is left
     * out for say-hello. The dialog goes on the parent fragment manager, and only while the
     * fragment is visible.
     */
    private fun showPriceHintDialog(
        targetId: String,
        type: Int,
        content: String,
        price: Int,
        originalPrice: Int = 0,
        src: Int = 0,
    ) {
        if (AppUtils.isFragmentAlive(this) && isVisible) {
            val config = PaidHintDialogConfig(
                iconResId = if (type == 1) 0 else R.drawable.live_paid_hint_icon,
                content = content,
                price = price,
                screenName = if (type == 1) "付费打招呼弹窗" else "上麦确认弹窗"
            )
            // 1: 付费打招呼，其它: 上麦; closing the dialog does neither
            LiveBasePaidHintDialog.show(parentFragmentManager, config, PermissionResultCallback(type, this, targetId, src))
        }
    }

    internal fun sayHello(content: String) {
        // The emitted string goes out as targetId. micUserId is the signed-in user's id, and
        // recomId is taken from this fragment.
        mViewModel.sendSayHello(
            roomId = mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
            liveId = mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
            mode = mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
            targetId = content,
            mic = micId.toString(),
            micUserId = mRoomViewModel.selfUser.id,
            extBean = ExtBean(recomId = this.recomIdFromFragment)
        )
    }

    private fun gotoConversation(conversationId: String) {
        // Room data defaults to 0 when there is no snapshot; the route result is not used here.
        val ext = ConversationMsgExt(
            mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
            "live_room"
        )
        Router.navigateWithParams(
            "/message/message_detail_dialog",
            "key_conversation_id" to conversationId,
            "key_sync" to true,
            "conversation_msg_ext" to ext
        )
    }

    private fun showConversationDialog(conversationId: String) {
        val fm = parentFragmentManager
        // The tag check in the parent manager keeps repeated emissions from stacking a second
        // conversation dialog.
        val existingFragment = fm.findFragmentByTag("RoomConversationTabDialog")
        if (existingFragment == null || !existingFragment.isAdded) {
            val ext = ConversationMsgExt(
                mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
                mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
                mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
                "live_room"
            )
            val dialog = Router.navigateWithParams(
                "/live/room_conversation_tab_dialog",
                "conversation_id" to conversationId,
                "conversation_msg_ext" to ext
            ) as? DialogFragment
            dialog?.show(fm, "RoomConversationTabDialog")
        }
    }

    private var autoMicFlag = 0 // 1: 自动上麦，0: 手动上麦

    // True while the latest pay-info request only refreshes the seat labels after a coin refresh.
    private var payInfoRefreshOnly = false

    /**
     * On an empty seat, the host gets the members dialog and anyone else starts the paid join
     * path. On an occupied seat, the room state is refreshed for its member.
     */
    private fun clickGuestVideoStage() {
        if (mMemberInfo == null) {
            if (mRoomViewModel.isHost()) {
                showMembersDialog()
            } else {
                applyMicWithRequestPaid("click guest video stage")
            }
        } else {
            mMemberInfo?.let { mRoomViewModel.refreshRoomState(it.member.id) }
        }
    }

    /**
     * Shown on the parent manager with videoMicSeat as text, not micId.
     */
    private fun showMembersDialog() {
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            RoomMembersTabDialog.show(parentFragmentManager, videoMicSeat.toString())
        }
    }

    /**
     * 设置p级别
     */
    private fun setPersonalPkLevel(level: Int) {
        // Levels 1 to 3 have their own icon and background. Any other value, such as 0 or 5, falls
        // back to the level-4 art.
        when (level) {
            1 -> {
                mBinding.imageViewFour.setImageResource(R.drawable.live_pk_level_1_icon)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_1_bg)
            }
            2 -> {
                mBinding.imageViewFour.setImageResource(R.drawable.live_pk_level_2_icon)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_2_bg)
            }
            3 -> {
                mBinding.imageViewFour.setImageResource(R.drawable.live_pk_level_3_icon)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_3_bg)
            }
            else -> {
                mBinding.imageViewFour.setImageResource(R.drawable.live_pk_level_4_icon)
                mBinding.roomPkPersonalLl.setBackgroundResource(R.drawable.live_pk_level_4_bg)
            }
        }
    }

    fun handlePkUi(pkState: PkUiState?) {
        // Loading and null leave the PK views as they are; Error hides only the team score.
        when (pkState) {
            is PkUiState.Error -> {
                mBinding.roomPkScoreLl.setVisibility(View.GONE)
            }

            is PkUiState.Loading -> {
            }

            is PkUiState.Success -> {
                // Needs an active PK and a member on the seat. Otherwise every PK widget is hidden
                // and the seat label is restored.
                if (pkState.data.isInPk && mMemberInfo?.member?.id.isNullOrEmpty().not()) {
                    mPkRankUrl = pkState.data.pkRankUrl ?: ""
                    // In a group PK, a member found in pkRank gets the personal score badge and
                    // level art. A member not found there falls back to the team score layout
                    // below.
                    if (pkState.data.isGroupPk()) {
                        val record =
                            pkState.data.pkRank.firstOrNull { it.id == mMemberInfo?.member?.id }
                        if (record != null) {
                            mBinding.roomPkPersonalLl.setVisibility(View.VISIBLE)
                            mBinding.roomPkScoreLl.setVisibility(View.GONE)
                            stageLogger.d(
                                TAG,
                                "pkScore = ${pkState.data.pkRank.firstOrNull { it.id == mMemberInfo?.member?.id }?.pkScore}"
                            )
                            // A missing pkScore shows "0", and a missing tagLevel is treated as 1.
                            mBinding.textViewOne.text =
                                pkState.data.pkRank.firstOrNull { it.id == mMemberInfo?.member?.id }?.pkScore
                                    ?: "0"
                            val personalLevel =
                                pkState.data.pkRank.firstOrNull { it.id == mMemberInfo?.member?.id }?.tagLevel ?: 1
                            setPersonalPkLevel(personalLevel)

                            // 冠军显示冠军标识并隐藏麦位序号
                            if (pkState.data.isChampionOf(mMemberInfo?.member?.id ?: "")) {
                                mBinding.roomPkChampionLl.visibility = View.VISIBLE
                                mBinding.stateTextViewTwo.visibility = View.GONE
                            } else {
                                mBinding.roomPkChampionLl.visibility = View.GONE
                                mBinding.stateTextViewTwo.visibility =
                                    if (mode == LiveMode.LIVE_ROOM_SEVEN.value) View.VISIBLE else View.GONE

                            }
                            // The personal badge carries no team, so taps on the team views send
                            // an empty team_type.
                            mTeamType = ""
                        } else {
                            mBinding.roomPkScoreLl.setVisibility(View.VISIBLE)
                            mBinding.roomPkPersonalLl.setVisibility(View.GONE)
                            mBinding.roomPkChampionLl.setVisibility(View.GONE)
                            mBinding.textViewTwo.text =
                                pkState.data.pkRank.firstOrNull { it.id == mMemberInfo?.member?.id }?.pkScore
                                    ?: "0"
                            if (pkState.data.isInRedTeam(mMemberInfo?.member?.id ?: "")) {
                                mBinding.teamSideTv.visibility = View.VISIBLE
                                mBinding.teamSideTv.text =
                                    I18nResources.getFragmentString(this, R.string.live_pk_red_team)
                                mBinding.teamSideTv.setBackgroundResource(R.drawable.live_pk_team_red_bg)
                                mBinding.imageViewFive.setImageResource(R.drawable.live_pk_team_red_icon)
                                mTeamType = "red"

                                // 有队伍时隐藏麦位序号
                                mBinding.stateTextViewTwo.visibility = View.GONE
                            } else if (pkState.data.isInBlueTeam(mMemberInfo?.member?.id ?: "")) {
                                mBinding.teamSideTv.visibility = View.VISIBLE
                                mBinding.teamSideTv.text =
                                    I18nResources.getFragmentString(this, R.string.live_pk_blue_team)
                                mBinding.teamSideTv.setBackgroundResource(R.drawable.live_pk_team_blue_bg)
                                mBinding.imageViewFive.setImageResource(R.drawable.live_pk_team_blue_icon)
                                mTeamType = "blue"

                                // 有队伍时隐藏麦位序号
                                mBinding.stateTextViewTwo.visibility = View.GONE
                            } else {
                                // With no team, the score is hidden as well, and the seat label
                                // returns only in the seven-seat mode.
                                mBinding.teamSideTv.visibility = View.GONE
                                mBinding.roomPkScoreLl.setVisibility(View.GONE)
                                mTeamType = ""

                                mBinding.stateTextViewTwo.visibility = if (mode == LiveMode.LIVE_ROOM_SEVEN.value) View.VISIBLE else View.GONE
                            }
                        }
                    } else {
                        // A non-group PK always uses the team score layout; the personal and
                        // champion badges are hidden.
                        mBinding.roomPkScoreLl.setVisibility(View.VISIBLE)
                        mBinding.roomPkPersonalLl.setVisibility(View.GONE)
                        mBinding.roomPkChampionLl.setVisibility(View.GONE)
                        mBinding.textViewTwo.text =
                            pkState.data.pkRank.firstOrNull { it.id == mMemberInfo?.member?.id }?.pkScore
                                ?: "0"
                        if (pkState.data.isInRedTeam(mMemberInfo?.member?.id ?: "")) {
                            mBinding.teamSideTv.visibility = View.VISIBLE
                            mBinding.teamSideTv.text =
                                I18nResources.getFragmentString(this, R.string.live_pk_red_team)
                            mBinding.teamSideTv.setBackgroundResource(R.drawable.live_pk_team_red_bg)
                            mBinding.imageViewFive.setImageResource(R.drawable.live_pk_team_red_icon)
                            mTeamType = "red"

                            // 有队伍时隐藏麦位序号
                            mBinding.stateTextViewTwo.visibility = View.GONE
                        } else if (pkState.data.isInBlueTeam(mMemberInfo?.member?.id ?: "")) {
                            mBinding.teamSideTv.visibility = View.VISIBLE
                            mBinding.teamSideTv.text =
                                I18nResources.getFragmentString(this, R.string.live_pk_blue_team)
                            mBinding.teamSideTv.setBackgroundResource(R.drawable.live_pk_team_blue_bg)
                            mBinding.imageViewFive.setImageResource(R.drawable.live_pk_team_blue_icon)
                            mTeamType = "blue"

                            // 有队伍时隐藏麦位序号
                            mBinding.stateTextViewTwo.visibility = View.GONE
                        } else {
                            mBinding.teamSideTv.visibility = View.GONE
                            mBinding.roomPkScoreLl.setVisibility(View.GONE)
                            mTeamType = ""

                            mBinding.stateTextViewTwo.visibility = if (mode == LiveMode.LIVE_ROOM_SEVEN.value) View.VISIBLE else View.GONE
                        }
                    }
                } else {
                    mBinding.roomPkScoreLl.setVisibility(View.GONE)
                    mBinding.roomPkPersonalLl.setVisibility(View.GONE)
                    mBinding.roomPkChampionLl.setVisibility(View.GONE)
                    mBinding.teamSideTv.visibility = View.GONE
                    mTeamType = ""
                    // PK结束 显示麦位序号
                    mBinding.stateTextViewTwo.visibility = if (mode == LiveMode.LIVE_ROOM_SEVEN.value) View.VISIBLE else View.GONE
                }
            }

            else -> {
            }
        }
    }

    /**
     * Updates the empty-seat join labels for every result, then starts a join only for this seat's
     * own join request.
     */
    fun handleVideoPayInfoUI(micVideoPayInfoState: MicVideoOperation) {
        when (micVideoPayInfoState) {
            is MicVideoOperation.VideoOperation -> {
                stageLogger.i(TAG, "micVideoPayInfoState :: ${micVideoPayInfoState.data}")
                // A closed result changes only the label; isFreeJoinMic and the lock icon keep
                // their previous values.
                if (micVideoPayInfoState.data.open) {
                    if (micVideoPayInfoState.data.isFree()) {
                        isFreeJoinMic = true
                        mBinding.imageViewSeven.visibility = View.GONE
                        mBinding.textViewFive.text = micVideoPayInfoState.data.freeDesc
                        mBinding.imageViewSix.setImageResource(R.drawable.live_join_mic_free)
                    } else {
                        isFreeJoinMic = false
                        mBinding.imageViewSeven.visibility = View.VISIBLE
                        mBinding.imageViewSix.setImageResource(R.drawable.live_join_mic_paid)
                        mBinding.textViewFive.text =
                            I18nResources.getFragmentString(this, R.string.live_join_mic_paid)
                    }
                } else {
                    mBinding.textViewFive.text = I18nResources.getFragmentString(
                        this,
                        R.string.live_join_mic_closed
                    )
                }

                // The room view model is shared, so every guest seat receives every pay-info
                // result. Only a join-mic result for this seat id, not asked for by a coin refresh,
                // goes on to the apply step. The label updates above run for any result.
                if (micVideoPayInfoState.operationType == VideoOperationType.JOIN_MIC && micId == micVideoPayInfoState.position && !payInfoRefreshOnly) {
                    handleApplyMicPaid(
                        isOpen = micVideoPayInfoState.data.open,
                        isFree = micVideoPayInfoState.data.isFree(),
                        isEnoughGold = micVideoPayInfoState.data.hasEnoughGold(),
                        src = autoMicFlag,
                        source = "joinMic"
                    )
                }
            }
            is MicVideoOperation.Message2 -> {
                // Errors are only logged, and Empty results are ignored.
                stageLogger.e(TAG, "error ${micVideoPayInfoState.msg}")
            }
            is MicVideoOperation.Empty -> {
            }
        }
    }

    /**
     * Fades effectContainer from 1 to 0 over 500 ms. At the end it is hidden and its alpha reset
     * to 1 so the next show starts opaque, and then callback runs. Each step is launched on
     * lifecycleScope, so steps after destroy do not run. A cancelled animator does not run
     * callback.
     */
    fun playAnimator2Invisible(callback: (() -> Unit)? = null) {
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.duration = 500L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            lifecycleScope.launch {
                _binding?.effectContainer?.alpha = it.animatedValue as Float
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    _binding?.effectContainer?.visibility = View.GONE
                    _binding?.effectContainer?.alpha = 1.0f
                    callback?.invoke()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    private fun playAudioEffect(effectId: Int, position: Int) {
        // Cancelling first stops a previous audio effect from overlapping the new one. Player
        // three is hidden so that only one of the two players shows at a time.
        _binding?.effectPlayerTwo?.cancel()
        _binding?.effectPlayerTwo?.visibility = View.VISIBLE
        _binding?.effectPlayerThree?.visibility = View.INVISIBLE
        _binding?.effectPlayerTwo?.playWithCallbacks(PlayEffectLambda(effectId), {
            setStartCallback(ShowEffectPlayerLambda(this@LiveRoomGuestFragment))
            // Both success and error end in the seat index effect for position. On success the
            // container fades out first; on error it goes straight there.
            setSuccessCallback { _, _ ->
                playAnimator2Invisible { playAudioMicEffect(position) }
            }
            setErrorCallback { _, _, _ ->
                stageLogger.e(TAG, "audio effect error $effectId")
                playAudioMicEffect(position)
            }
        })
    }

    /**
     * The parameter shadows the field micId. The value passed is the index to display, not
     * necessarily this seat's id. Player two is hidden, and player three is hidden again after
     * success or error.
     */
    private fun playAudioMicEffect(micId: Int) {
        _binding?.apply {
            effectPlayerThree.cancel()
            effectPlayerTwo.visibility = View.INVISIBLE
            effectPlayerThree.visibility = View.VISIBLE
            effectPlayerThree.playWithCallbacks(GuestVideoIndexEffect(micId), {
                setStartCallback(ShowBindingViewFirst(this@LiveRoomGuestFragment))
                setSuccessCallback { _, _ ->
                    _binding?.effectPlayerThree?.visibility = View.INVISIBLE
                }
                setErrorCallback { _, _, _ ->
                    stageLogger.e(TAG, "gift error ${micId + 1}")
                    _binding?.effectPlayerThree?.visibility = View.INVISIBLE
                }
            })
        }
    }

    internal fun playCpEffect(url: String?) {
        // No callbacks are set, so player one stays visible after the effect until stopCpEffect
        // hides it. Image and named CP effects share player one.
        if (TextUtil.isEmpty(url)) return
        _binding?.effectPlayerOne?.visibility = View.VISIBLE
        _binding?.effectPlayerOne?.playWithCallbacks(NamedEffectConfigurer(url!!)::configure, null)
    }

    internal fun playImgCpEffect(url: String) {
        // Uses the same player and visibility rule as playCpEffect, for an image effect.
        if (url.isEmpty()) return
        _binding?.effectPlayerOne?.visibility = View.VISIBLE
        _binding?.effectPlayerOne?.playWithCallbacks(PresenterImageEffect(url), null)
    }

    internal fun stopCpEffect() {
        _binding?.effectPlayerOne?.cancel()
        _binding?.effectPlayerOne?.visibility = View.INVISIBLE
    }

    private fun playN2A(effect: N2AEffect) {
        // fromEffect is played as the audio effect, and toEffect becomes the index for the seat
        // effect that follows it.
        _binding?.effectContainer?.visibility = View.VISIBLE
        playAudioEffect(effect.fromEffect, effect.toEffect)
    }

    internal fun showMicEffect(state: JoinMicEffectState) {
        // Player four is hidden again after success or error, and onDestroy cancels it.
        mBinding.effectPlayerFour.visibility = View.VISIBLE
        mBinding.effectPlayerFour.playWithCallbacks(GuestBeanVideoEffect(state), {
            setErrorCallback { _, _, _ ->
                stageLogger.e(TAG, "mic effect error $state")
                _binding?.effectPlayerFour?.visibility = View.INVISIBLE
            }
            setSuccessCallback { _, _ ->
                _binding?.effectPlayerFour?.visibility = View.INVISIBLE
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun applyMicWithH5(event: LiveRoomApplyMicEvent) {
        // Both checks require micId 2, so only the seat-2 fragment handles this event, and only
        // when the video mic mode is 0 or 1. The other seats ignore it, so one join runs per
        // event.
        if (mRoomViewModel.getLiveConfig().videoMicMode == 1 && micId == 2 ||
            mRoomViewModel.getLiveConfig().videoMicMode == 0 && micId == 2
        ) {
            if (event.micType == "video") {
                // toastType 1 checks only for a video seat. Other toast types also refuse when any
                // seat is held or an application is pending.
                if (event.toastType == 1) {
                    if (mRoomViewModel.isSelfVideoSeated()) {
                        ToastUtils.showToast(R.string.live_already_on_mic)
                    } else {
                        applyMicWithRequestPaid("apply mic with h5")
                    }
                } else if (mRoomViewModel.hasSelfSeat()) {
                    ToastUtils.showToast(R.string.live_already_on_mic)
                } else if (mRoomViewModel.isSelfApplyingMic()) {
                    ToastUtils.showToast(R.string.live_mic_applying)
                } else {
                    applyMicWithRequestPaid("apply mic with h5")
                }
            } else if (event.micType == "audio") {
                // An audio request is refused if the user holds any seat; otherwise it takes the
                // same video join path.
                if (mRoomViewModel.hasSelfSeat()) {
                    ToastUtils.showToast(R.string.live_audio_mic_unavailable)
                } else {
                    applyMicWithRequestPaid("apply mic with h5")
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlirtGiftSuccess(event: GiftTarget) {
        // Only the seat whose member received the gift changes. Its gift entry is hidden, and the
        // follow button returns if the view model last asked for it.
        if (mMemberInfo?.member?.id == event.targetId) {
            showFlirt = false
            mBinding.linearLayoutFive.visibility = View.GONE
            mBinding.roomStageGuestLigarClick.visibility = View.GONE
            if (showFollowButton) {
                mBinding.stateLinearLayout.visibility = View.VISIBLE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCloseDialogEvent(event: EvenAddFriendHandle) {
        // Refreshes only when the add-friend event concerns this seat's member, looked up through
        // the seat view model in a coroutine.
        if (AppUtils.isFragmentAlive(this) && isAdded) {
            lifecycleScope.launch {
                val memberInfo = mViewModel.getRoomMemberInfo(micId.toString())
                if (memberInfo?.id == event.targetId) {
                    mViewModel.refreshRoomMember(micId.toString())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveGiftBannerClick(event: EventGiftBannerClick) {
        // Runs after pending layout so the seat has its real size. The rectangle test is inclusive
        // and uses screen coordinates, as event.xOnScreen and event.yOnScreen are. With
        // left 100 and width 200, x from 100 to 300 counts.
        mBinding.frameLayoutThree.post {
            // location receives the screen x and y of the seat's top-left corner.
            val location = IntArray(2)
            mBinding.frameLayoutThree.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val width = mBinding.frameLayoutThree.width
            val height = mBinding.frameLayoutThree.height
            // 点击位置落在麦位区域内时按点击麦位处理
            val x = event.xOnScreen.toInt()
            if (x in left..(left + width)) {
                val y = event.yOnScreen.toInt()
                if (y in top..(top + height)) {
                    clickGuestVideoStage()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverAutoApplyMicEvent(event: EventAutoApplyMic) {
        LogFacade.info(
            TAG,
            "receiverAutoApplyMicEvent :: roomId = ${event.roomId}, mode = ${event.mode}, micId = ${event.micId}, micType = ${event.micType}"
        )
        // Only a video request for this seat id is accepted; ids of 0 or less are ignored.
        if (event.micId > 0 && event.micId == micId && !TextUtil.isEmpty(event.micType) && event.micType == "video") {
            if (mRoomViewModel.currentRoomSnapshot() != null) {
                val room = mRoomViewModel.currentRoomSnapshot()
                // The room must match both the room id and the mode, so a request meant for
                // another room does nothing.
                if (room != null && room.roomId == event.roomId && room.mode == event.mode) {
                    handleAutoApplyMic()
                }
            } else {
                // 房间信息未就绪时等待房间信息再自动上麦
                lifecycleScope.launch {
                    // The collector is given the event and this fragment, so it can finish the
                    // automatic join once room data exists.
                    mRoomViewModel.currentRoomFlow.collect(AutoApplyMicCollector(event, this@LiveRoomGuestFragment))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCoinEven(event: RefreshCoinEven) {
        // The pay info is requested only to update the labels; payInfoRefreshOnly makes
        // handleVideoPayInfoUI skip the join step. A later manual or automatic join clears the
        // flag before its own request.
        autoMicFlag = 0
        payInfoRefreshOnly = true
        mRoomViewModel.requestMicVideoPayInfo(
            mRoomViewModel.currentRoomSnapshot()?.roomId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.liveId ?: 0L,
            mRoomViewModel.currentRoomSnapshot()?.mode ?: 0,
            "video",
            micId,
            VideoOperationType.JOIN_MIC
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshFollowRelation(event: FollowRelationEvent) {
        // Refreshes the seat only when the follow change concerns its current member.
        lifecycleScope.launch {
            val memberInfo = mViewModel.getRoomMemberInfo(micId.toString())
            if (memberInfo?.id == event.targetId) {
                mViewModel.refreshRoomMember(micId.toString())
            }
        }
    }
}
