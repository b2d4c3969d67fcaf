/*
 * Runs one live room screen. It reads room id, live id, mode and entry extras from its arguments,
 * then either opens a new live or enters an existing room through LiveRoomViewModel. It stacks the
 * room's child fragments (stage, audio mics, top bar, chat, input, gift and effect layers, mini
 * games) into containers of the inflated layout, looking each one up by tag before adding it.
 * While the fragment is started, coroutines collect the view models' flows and turn them into
 * child-fragment changes, dialogs, or finishing the host activity. Exit requests pass through
 * showExitRoomDialog, closeAndQuit and leaveMicAndFinish, which end in finishRoom or in
 * picture-in-picture. In picture-in-picture the stage fragments are swapped for a pip frame, and
 * EventBus events close the room, move the input bar for the soft keyboard and open member cards.
 */
package com.jalralio.feature.live.room

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.EventBusUtil
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.game.GameModule
import com.obrovan.core.liveroom.repo.bean.EventScrollRoom
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.chat.bean.CloseLiveRoomEvent
import com.obrovan.core.liveroom.ui.chat.bean.EventSoftKey
import com.obrovan.core.liveroom.ui.chat.ui.ChatMsgFragment
import com.obrovan.core.liveroom.ui.effect.EffectContainerFragment
import com.obrovan.core.liveroom.ui.effect.LiveRoomEffectViewModel
import com.obrovan.core.liveroom.ui.exitialog.MicRewardsExitDialog
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.constant.LiveMode
import com.obrovan.live_enter_room_effect.ui.LiveEnterRoomEffectFragment
import com.obrovan.live_single_team.ui.LiveSingleTeamFragment
import com.jalralio.feature.live.friend.level.fragment.LiveFriendLevelEffectFragment
import com.jalralio.feature.live.game.ui.LiveRoomGameFragment
import com.jalralio.feature.live.level.RoomWealthLevelEffectFragment
import com.jalralio.feature.live.presenter.task.ui.LivePresenterTaskMakerFragment
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import com.jalralio.feature.live.room.bean.OperateBean
import com.jalralio.feature.live.room.caltedex.LiveRoomFloatScreenFragment
import com.jalralio.feature.live.room.input.LiveRoomInputFragment
import com.jalralio.feature.live.room.stage.LiveRoomStageFragment
import com.jalralio.feature.live.room.stage.LiveRoomStageSevenFragment
import com.jalralio.feature.live.room.stage.RoomVideoFrameFragment
import com.jalralio.feature.live.room.stage.RoomReceiveInviteDialog
import com.jalralio.feature.live.room.stage.RoomVideoPipFrameFragment
import com.jalralio.feature.live.room.top.LiveRoomTopFragment
import com.jalralio.feature.live.room.ui.LiveNoFaceTipDialog
import com.jalralio.feature.live.sideefects.LiveSideEffectsFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import databinding.LiveRoomContentBinding
import app.event2.LiveMemberCardEvent
import app.i18n.I18nResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import leavestate.LeaveMicState
import app.state2.LeaveRoomConfirmState
import liveroom.CoreIds
import live.LiveDrawables
import live.LiveStrings
import liveroom.OperateViewModel
import liveroom.RoomViewModel
import liveroom.roomLogger
import liveroom.LiveRoomViewModel
import app.living.EmptyLivingUiState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.live.pip.LiveRoomPipUtils
import app.core2.recomIdFromFragment
import app.live.room.isUnionOrFamilyHall
import app.live.model2.LiveMember
import roommodel.LiveRoomConfig2Bean
import app.router.Router
import app.config3.AppRuntime
import app.monitor.SceneManager
import text.TextUtil
import app.concurrent.ThreadUtils
import analytics.Analytics as DataTracker
import transition.TransitionQueue
import app.util2.AppUtils
import app.util2.DisplayUtils as DimenUtils
import app.core2.ToastUtils as ToastUtil
import com.obrovan.live_enter_room_effect.ui.scopeViewModel

/**
 * Child fragments are looked up by tag before they are added, so running an init step again after
 * recreation does not stack a second copy in the same container.
 */
@SensorsDataIgnoreTrackAppViewScreen
class LiveRoomFragment : BaseLiveContainerFragment() {
    /**
     * Inflated only while null, so a later onCreateView hands back the same view tree instead of
     * inflating a new one.
     */
    private var _binding: LiveRoomContentBinding? = null
    /**
     * Throws a NullPointerException before onCreateView has run; paths that can run without a view
     * read _binding with safe calls instead.
     */
    internal val mBinding get() = _binding!!

    /**
     * The three view models come from scopeViewModel; mRoomViewModel supplies most of the flows
     * collected in initViewModel and takes the exit and mic actions.
     */
    internal val mRoomViewModel: LiveRoomViewModel by scopeViewModel()
    private val mViewModel: RoomViewModel by scopeViewModel()
    private val mOperateViewModel: OperateViewModel by scopeViewModel()

    /**
     * Main-looper handler; onDestroy removes every pending callback and message and then drops the
     * reference.
     */
    private var mHandle: Handler? = Handler(Looper.getMainLooper())
    /**
     * The LIVE_ROOM fallback applies only when arguments is null; a bundle without ARG_MODE yields
     * 0, which is Bundle.getInt's default. Read lazily once, so the mode is fixed for the
     * fragment's lifetime, and onNewIntent's mode parameter does not change it.
     */
    internal val mode by lazy {
        arguments?.getInt(ARG_MODE) ?: LiveMode.LIVE_ROOM.mode
    }

    /**
     * inPip mirrors the last picture-in-picture state and makes the child lifecycle callback drop
     * unexpected fragments. pipExit is set once in onStop, after which pip changes are ignored.
     */
    private var inPip = false
    private var pipExit = false

    /**
     * Stage fragment tags, shared by initStageView, the pip swap, getTargetView and dialog
     * dismissal, so that all of them find the same instances.
     */
    private val mLiveRoomStageFragmentTag = "LiveRoomStageFragment"
    private val mLiveRoomStageSevenFragmentTag = "LiveRoomStageSevenFragment"

    /**
     * Prefers the recommendation id attached to this fragment, then the one inside the
     * EnterRoomExt argument, then an empty string. For example, with no fragment id and an
     * EnterRoomExt holding recomId "r1", this gives ExtBean(recomId = "r1").
     */
    internal val mExtBean by lazy {
        val recomId: String = if (!TextUtil.isEmpty(this.recomIdFromFragment)) {
            this.recomIdFromFragment
        } else {
            (arguments?.getSerializable(ARG_ENTER_ROOM_EXT) as? EnterRoomExt)?.recomId ?: ""
        }
        ExtBean(recomId = recomId)

    }
    /**
     * Set only on the enter-room path of initData. That path runs only on a first creation, so
     * after a restore from saved state this stays null and the first auto-mic attempt gets a null
     * source.
     */
    private var mEnterRoomExt: EnterRoomExt? = null
    /**
     * One listener instance per fragment, so repeated addGameFragment calls register the same
     * object with GameModule.
     */
    private val gameListener by lazy {
        GameEventListener(this)
    }

    private var isShowNoFaceTipDialog = false
    /**
     * Raised by onSaveInstanceState and consumed by the next onResume, which turns keep-alive back
     * on.
     */
    private var isExecuteOnSaveInstanceState: Boolean = false
    /**
     * Becomes true once an auto-apply-mic attempt passes the entry checks, and blocks further
     * attempts. onNewIntent clears it when the same room is opened again.
     */
    private var mCheckedAutoMic = false

    /**
     * 开启 小游戏页面
     * */
    internal fun addGameFragment(
        gameId: String,
        gameRoomId: String,
        gameOwnerId: String? = null,
        source: String,
        startType: String
    ) {
        // Returns without doing anything when the fragment is detached or no longer alive, because
        // the child fragment manager cannot take transactions then.
        if (!AppUtils.isFragmentAlive(this@LiveRoomFragment) || !isAdded) return
        roomLogger.i(
            TAG,
            "addGameFragment :: gameId = $gameId, gameRoomId = $gameRoomId, gameOwnerId = $gameOwnerId, source = $source, startType = $startType"
        )
        // host is true only when the game owner matches the user's own id.
        val host = gameOwnerId == mRoomViewModel.userRepo.currentUser().member.id
        // 加入小游戏事件监听
        GameModule.addListener(gameListener)
        // INVISIBLE hides the group but keeps its layout space; stageVisibleFlow later toggles the
        // same group with isVisible.
        mBinding.group.visibility = View.INVISIBLE
        // 通知顶部用户信息条展示
        val manager = childFragmentManager
        (manager.findFragmentByTag(LiveRoomTopFragment::class.java.simpleName) as? LiveRoomTopFragment)?.showTopHostInfo(
            true
        )
        // 触发 LiveGameFragment 创建
        val liveRoomFragment = manager.findFragmentByTag(
            LiveRoomGameFragment::class.java.simpleName
        )
        // Adds the game fragment only when none is attached under its tag. A second call for
        // another game while one is shown changes nothing beyond the listener and top bar. When no
        // room is loaded yet, roomId is null and its toString() passes the text "null" as the room
        // id.
        if (liveRoomFragment == null || !liveRoomFragment.isAdded) {
            manager.beginTransaction().add(
                CoreIds.gameContainer,
                LiveRoomGameFragment.newInstance(
                    gameId,
                    gameRoomId,
                    source,
                    startType,
                    host,
                    mRoomViewModel.currentRoomFlow.value?.roomId.toString(),
                    mode
                ), LiveRoomGameFragment::class.java.simpleName
            ).commitAllowingStateLoss()
        }
    }

    /**
     * Audience members, and hosts of a union or family hall, who hold a seat leave the mic and
     * then finish after a delay. Any other case finishes at once only if confirmState.close is
     * set, and otherwise does nothing. For example, a host of an ordinary room with close = false
     * stays in the room.
     */
    private fun closeAndQuit(confirmState: LeaveRoomConfirmState) {
        if ((!mRoomViewModel.isHost() || mRoomViewModel.currentRoomSnapshot()
                ?.isUnionOrFamilyHall() == true) && mRoomViewModel.hasSelfSeat()
        ) {
            leaveMicAndFinish(confirmState, "closeAndQuit :: audience")
        } else {
            if (confirmState.close) {
                finishRoom("closeAndQuit-presenter")
            }
        }
    }

    /**
     * Dismisses the invite, member-card and conversation dialogs that may be open when the live
     * stops. The member card is looked up in this fragment's manager and in both stage fragments'
     * managers, because either level can show it. Each match is cast straight to DialogFragment,
     * so a non-dialog fragment registered under one of these tags would raise ClassCastException.
     */
    private fun dismissDialogsWithClosed() {
        val input = getChildFragmentManager().findFragmentByTag("RoomReceiveInviteDialog")
        if (input != null && input.isAdded) {
            (input as DialogFragment).dismissAllowingStateLoss()
        }
        val dialog = getChildFragmentManager().findFragmentByTag("LiveMemberCardDialog")
        if (dialog != null && dialog.isAdded) {
            (dialog as DialogFragment).dismissAllowingStateLoss()
        }
        // A stage fragment that is absent leaves stageOneCard null, and the nested lookups are
        // then skipped.
        val stageOne = getChildFragmentManager().findFragmentByTag(mLiveRoomStageFragmentTag)
        val stageOneCard = stageOne?.childFragmentManager
        if (stageOneCard != null) {
            val dialog = stageOneCard.findFragmentByTag("LiveMemberCardDialog")
            if (dialog != null && dialog.isAdded) {
                (dialog as DialogFragment).dismissAllowingStateLoss()
            }
        }
        val stageSeven = getChildFragmentManager().findFragmentByTag(mLiveRoomStageSevenFragmentTag)
        val stageSevenCard = stageSeven?.childFragmentManager
        if (stageSevenCard != null) {
            val dialog = stageSevenCard.findFragmentByTag("LiveMemberCardDialog")
            if (dialog != null && dialog.isAdded) {
                (dialog as DialogFragment).dismissAllowingStateLoss()
            }
        }
        val privateChat = getChildFragmentManager().findFragmentByTag("RoomConversationTabDialog")
        if (privateChat != null && privateChat.isAdded) {
            (privateChat as DialogFragment).dismissAllowingStateLoss()
        }
        // The conversation dialog is checked again in the first stage fragment's manager, reusing
        // the manager found above.
        if (stageOneCard != null) {
            val privateChat = stageOneCard.findFragmentByTag("RoomConversationTabDialog")
            if (privateChat != null && privateChat.isAdded) {
                (privateChat as DialogFragment).dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 结束直播间
     * [reason]
     */
    private fun finishRoom(reason: String) {
        // The activity finish is requested before tracking, and the tracking block still runs in
        // the same call.
        roomLogger.v(TAG, "finishRoom :: reason = $reason")
        activity?.finish()
        DataTracker.get().track("/feature/live/fragment/finish_activity") {
            // getLong returns 0 for a missing key, so a fragment from newOpenLiveInstance reports
            // "0" here. The empty string appears only when arguments is null.
            this["room_id"] = arguments?.getLong(ARG_ROOM_ID)?.toString() ?: ""
            this["live_id"] = arguments?.getLong(ARG_LIVE_ID)?.toString() ?: ""
            this["reason"] = reason
        }
    }

    /**
     * 聊天弹窗所在页面存在时使用其FragmentManager，否则使用当前页面的
     */
    internal fun getFriendDialogFragmentManager(): FragmentManager {
        // Uses the fragment manager of the activity returned by that route when it is a
        // FragmentActivity; any other result, null included, falls back to this fragment's child
        // manager.
        return (Router.navigate("/app/message_detail_dialog") as? FragmentActivity)?.supportFragmentManager
            ?: childFragmentManager
    }

    /**
     * 获取点击的麦位的位置
     * video, audio
     */
    internal fun getTargetView(member: LiveMember?): Pair<String, View?>? {
        // Resolves the on-screen seat view for a member. Seven mode always answers "video" from
        // the seven-seat stage. Otherwise micType selects the video stage or the audio mic list,
        // and the audio list is indexed from zero, so micId 3 maps to item 2. Any other micType
        // returns null. A missing stage fragment returns the label paired with a null view.
        var targetView: Pair<String, View?>? = null
        if (member == null) return null
        if (mode == LiveMode.LIVE_ROOM_SEVEN.mode) {
            val container = childFragmentManager
                .findFragmentByTag(mLiveRoomStageSevenFragmentTag)
            targetView = "video" to (container as? LiveRoomStageSevenFragment)
                ?.getVideoItemView(member.mic.micId)
        } else {
            when (member.mic.micType) {
                "video" -> {
                    val container = childFragmentManager
                        .findFragmentByTag(mLiveRoomStageFragmentTag)
                    targetView = "video" to (container as? LiveRoomStageFragment)
                        ?.getVideoItemView(member.mic.micId)
                }
                "audio" -> {
                    val container = childFragmentManager
                        .findFragmentByTag(AudioMicFragment::class.java.simpleName)
                    targetView = "audio" to (container as? AudioMicFragment)
                        ?.getAudioMicListItemView(member.mic.micId - 1)
                }
            }
        }
        return targetView
    }

    private fun handleEmptyLivingUiState(state: EmptyLivingUiState) {
        // stopLive takes priority over the empty-living flag: the tip dialog is dismissed and the
        // room is finished without evaluating the rest.
        if (state.stopLive) { // 结束直播
            LiveNoFaceTipDialog.dismissIfShowing()
            finishRoom("presenter_no_face_overtime")
            return
        }
        if (state.isEmptyLiving) {
            // Shows the no-face countdown dialog; cancelling it asks the view model to restart its
            // empty-living check. The listener is set only when show returns a dialog.
            LiveNoFaceTipDialog.show(state.countDown)?.setListener(object :
                LiveNoFaceTipDialog.Listener {
                override fun onCancel() {
                    mRoomViewModel.resetEmptyLivingCheck()
                }
            })
        } else {
            LiveNoFaceTipDialog.dismissIfShowing()
        }
    }

    /**
     * 关播
     */
    private fun handleLiveStopped() {
        // Open dialogs are dismissed first so that none remains over the closed page or the
        // finishing activity.
        dismissDialogsWithClosed()
        if (!mRoomViewModel.isHost()) {
            // The toast goes through a main-dispatcher coroutine that is not bound to this
            // fragment, so it is shown even though the room is about to be covered or closed.
            GlobalScope.launch(Dispatchers.Main) {
                ToastUtil.showToast(LiveStrings.fm_feature_live_live_stop_toast)
            }
            // The audience sees the room-closed page over the room; its button leaves.
            val closed = Router.navigate2(
                "/live/live_room_closed_fragment",
                "roomId" to mRoomViewModel.currentRoomSnapshot()?.roomId?.toString(),
                "mode" to mode
            ) as? Fragment
            // The closed page is laid over the whole root view. If the route returns no fragment,
            // or the view is already gone, the code falls through to finishRoom.
            val root = _binding?.root
            if (closed != null && root != null) {
                // A container id is required to add a fragment, so the root receives a generated
                // id when the layout gave it none.
                if (root.id == View.NO_ID) root.id = View.generateViewId()
                childFragmentManager.beginTransaction().add(root.id, closed, "LiveRoomClosedFragment").commitAllowingStateLoss()
                return
            }
        }
        finishRoom("live stopped")
    }

    /**
     * 隐藏错误直播间
     */
    private fun hideLiveRoomError() {
        // Clears the title text as well as hiding the layout, so a later error cannot briefly show
        // the previous message.
        mBinding.titleText.text = null
        mBinding.errorLayout.isVisible = false
    }

    /**
     * 隐藏自定义活动框
     */
    private fun hideOperateFragment() {
        // Safe calls on _binding let this run from a flow after the view is gone; the fragment is
        // removed only while it is still attached.
        val tag = LiveOperateFragment::class.java.simpleName
        val operateFragment = childFragmentManager.findFragmentByTag(tag)
        if (operateFragment != null && operateFragment.isAdded) {
            childFragmentManager.beginTransaction().remove(operateFragment).commit()
        }
        _binding?.operateLayout?.isVisible = false
    }

    private fun initBackgroundImg() {
        mBinding.run {
            // The same drawable backs both the room root and the error layout, so the error screen
            // matches the room background.
            with(LiveDrawables.roomBackground) {
                root.setBackgroundResource(this)
                errorLayout.setBackgroundResource(this)
            }
        }
    }

    private fun initData() {
        // The open-live path needs only the mode and extras. The enter path needs ids from
        // arguments, and a missing id becomes 0L.
        if (arguments?.getBoolean(ARG_IS_OPEN_LIVE) == true) {
            mRoomViewModel.openLiveRoom(mode, mExtBean)
        } else {
            val roomId = arguments?.getLong(ARG_ROOM_ID) ?: 0L
            val liveId = arguments?.getLong(ARG_LIVE_ID) ?: 0L
            val enterRoomExt = arguments?.getSerializable(ARG_ENTER_ROOM_EXT) as? EnterRoomExt
            mEnterRoomExt = enterRoomExt
            // When the config flag is on, game info for the room is requested before enterLiveRoom
            // is called.
            if (LiveRoomConfig2.config.enableLoadGameSpeedUp) {
                mRoomViewModel.getRoomGamingInfo(roomId, liveId, mode)
            }
            // Optional watermark URL from runtime config; any missing level in the chain makes it
            // null.
            val watermarkUrl =
                AppRuntime.store.config.modules?.live?.live_video_stage_left_watermark?.watermark_url
            this@LiveRoomFragment
                .mRoomViewModel
                .enterLiveRoom(
                    mode, liveId, roomId,
                    LiveRoomConfig2Bean(
                        mEnterRoomExt = enterRoomExt,
                        mExtBean = mExtBean,
                        watermarkUrl = watermarkUrl
                    )
                )
        }
    }

    private fun initListener() {
        // Registered against viewLifecycleOwner, so the callback is removed with the view and
        // re-added by the next initView.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!AppUtils.isFragmentAlive(this@LiveRoomFragment) || !isAdded) return
                    // On the error screen, back finishes directly; otherwise the view model
                    // decides how to exit.
                    if (mBinding.errorLayout.isVisible) {
                        finishRoom("click back")
                    } else {
                        mRoomViewModel.handleExitAction()
                    }
                }
            })

    }

    /**
     * The stage goes first, then every fixed child layer, each added only if its tag is not
     * already attached. Each add is its own commitAllowingStateLoss transaction, so one step still
     * runs when the state has already been saved.
     */
    private fun initModules() {
        val fragmentManager = childFragmentManager
        // 设置舞台
        initStageView(mode)
        val topTabTag = LiveRoomTopFragment::class.java.simpleName
        val liveRoomTopFragment = fragmentManager.findFragmentByTag(topTabTag)
        if (liveRoomTopFragment == null || !liveRoomTopFragment.isAdded) {
            // 顶部用户信息展示条
            fragmentManager.beginTransaction().add(
                CoreIds.topContainer, LiveRoomTopFragment.newInstance(mode),
                topTabTag
            ).commitAllowingStateLoss()
        }
        // 聊天消息
        val imtag = ChatMsgFragment::class.java.simpleName
        val imChatFragment = fragmentManager.findFragmentByTag(imtag)
        if (imChatFragment == null || !imChatFragment.isAdded) {
            fragmentManager.beginTransaction().add(CoreIds.chatContainer, ChatMsgFragment(), imtag)
                .commitAllowingStateLoss()
        }
        // 聊天输入框
        val editTag = LiveRoomInputFragment::class.java.simpleName
        val liveRoomInputFragment = fragmentManager.findFragmentByTag(editTag)
        if (liveRoomInputFragment == null || !liveRoomInputFragment.isAdded) {
            fragmentManager.beginTransaction().add(
                CoreIds.inputContainer, LiveRoomInputFragment.create(),
                editTag
            ).commitAllowingStateLoss()
        }
        // 礼物动画显示区域
        val liveGiftPlayFragmentTag = "LiveGiftPlayFragment"
        val liveGiftPlayFragment = fragmentManager.findFragmentByTag(liveGiftPlayFragmentTag)
        if (liveGiftPlayFragment == null || !liveGiftPlayFragment.isAdded) {
            (Router.navigate("/gift/gift_play_fragment") as? Fragment)?.let {
                fragmentManager.beginTransaction().add(CoreIds.giftPlayContainer, it, liveGiftPlayFragmentTag)
                    .commitAllowingStateLoss()
            }
        }
        // 副作用Fragment
        val liveSideEffectsFragmentTag = LiveSideEffectsFragment::class.java.simpleName
        val liveSideEffectsFragment = fragmentManager.findFragmentByTag(liveSideEffectsFragmentTag)
        if (liveSideEffectsFragment == null || !liveSideEffectsFragment.isAdded) {
            fragmentManager.beginTransaction()
                .add(CoreIds.sideEffectsContainer, LiveSideEffectsFragment(), liveSideEffectsFragmentTag)
                .commitAllowingStateLoss()
        }

        val liveSingleTeamFragmentTag = "LiveSingleTeamFragment"
        val liveSingleTeamFragment = fragmentManager.findFragmentByTag(liveSingleTeamFragmentTag)
        if (liveSingleTeamFragment == null || !liveSingleTeamFragment.isAdded) {
            fragmentManager.beginTransaction().add(
                CoreIds.singleTeamContainer, LiveSingleTeamFragment.newInstance(),
                liveSingleTeamFragmentTag
            ).commitAllowingStateLoss()
        }
        // 房间财富等级特效
        val roomWealthLevelEffectFragmentTag = "RoomWealthLevelEffectFragment"
        val roomWealthLevelEffectFragment =
            fragmentManager.findFragmentByTag(roomWealthLevelEffectFragmentTag)
        if (roomWealthLevelEffectFragment == null || !roomWealthLevelEffectFragment.isAdded) {
            fragmentManager.beginTransaction().add(
                CoreIds.fensaRiaContainer, RoomWealthLevelEffectFragment.createFragment(),
                roomWealthLevelEffectFragmentTag
            ).commitAllowingStateLoss()
        }

        // 进场特效
        val enterRoomEffectFragmentTag = "LiveEnterRoomEffectFragment"
        val enterRoomEffectFragment =
            fragmentManager.findFragmentByTag(enterRoomEffectFragmentTag)
        if (enterRoomEffectFragment == null || !enterRoomEffectFragment.isAdded) {
            fragmentManager.beginTransaction().add(
                CoreIds.enterObviRiaContainer, LiveEnterRoomEffectFragment.newInstance(),
                enterRoomEffectFragmentTag
            ).commitAllowingStateLoss()
        }


        // 好友等级特效
        val friendDensityFragmentTag = "LiveFriendLevelEffectFragment"
        val friendDensityEffectFragment =
            fragmentManager.findFragmentByTag(friendDensityFragmentTag)
        if (friendDensityEffectFragment == null || !friendDensityEffectFragment.isAdded) {
            fragmentManager.beginTransaction().add(
                CoreIds.dorroTiaContainer, LiveFriendLevelEffectFragment.newInstance(),
                friendDensityFragmentTag
            ).commitAllowingStateLoss()
        }

        // This tag uses the fully qualified class name, unlike the simple names used for the other
        // layers, so lookups must use the same form.
        val effectContainerFragmentTag = EffectContainerFragment::class.java.name
        val effectContainerFragment = fragmentManager.findFragmentByTag(effectContainerFragmentTag)
        if (effectContainerFragment == null || !effectContainerFragment.isAdded) {
            val effectContainerFragmentTagFragment: EffectContainerFragment = EffectContainerFragment()
            fragmentManager.beginTransaction()
                .add(
                    CoreIds.effectContainer,
                    effectContainerFragmentTagFragment,
                    effectContainerFragmentTag
                ).commitAllowingStateLoss()
        }

        // 主持人任务Fragment
        if (mode != LiveMode.LIVE_ROOM_SEVEN.mode) {
            // Presenter tasks are added only outside seven-seat mode.
            val presenterTaskTag = LivePresenterTaskMakerFragment::class.java.simpleName
            val presenterTaskFragment = fragmentManager.findFragmentByTag(presenterTaskTag)
            if (presenterTaskFragment == null || !presenterTaskFragment.isAdded) {
                fragmentManager.beginTransaction().add(
                    CoreIds.weldaRiaContainer, LivePresenterTaskMakerFragment.newInstance(),
                    presenterTaskTag
                ).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 设置舞台
     */
    private fun initStageView(mode: Int) {
        // Seven mode gets the seven-seat stage alone; every other mode gets the regular stage plus
        // the audio mic list. The float-screen layer is added in both cases.
        roomLogger.i(TAG, "initStageView :: mode = $mode")
        val fragmentManager = childFragmentManager
        // 视频流舞台
        if (mode == LiveMode.LIVE_ROOM_SEVEN.mode) {
            var liveRoomStageSevenFragment =
                fragmentManager.findFragmentByTag(mLiveRoomStageSevenFragmentTag)
            if (liveRoomStageSevenFragment == null || !liveRoomStageSevenFragment.isAdded) {
                liveRoomStageSevenFragment =
                    (LiveRoomStageSevenFragment.create5())
                fragmentManager.beginTransaction().add(
                    CoreIds.stageSevenContainer,
                    liveRoomStageSevenFragment,
                    mLiveRoomStageSevenFragmentTag
                ).commitAllowingStateLoss()
            }
        } else {
            var liveRoomStageFragment =
                fragmentManager.findFragmentByTag(mLiveRoomStageFragmentTag)
            // A stage found by tag but no longer attached is replaced by a new instance under the
            // same tag.
            if (liveRoomStageFragment == null || !liveRoomStageFragment.isAdded) {
                liveRoomStageFragment =
                    (LiveRoomStageFragment.create())
                fragmentManager.beginTransaction().add(
                    CoreIds.stageContainer,
                    liveRoomStageFragment,
                    mLiveRoomStageFragmentTag
                ).commitAllowingStateLoss()
            }
            // 音频麦展示
            val audioMicFragmentTag = AudioMicFragment::class.java.simpleName
            val audioMicFragment = fragmentManager.findFragmentByTag(audioMicFragmentTag)
            if (audioMicFragment == null || !audioMicFragment.isAdded) {
                fragmentManager.beginTransaction().add(
                    CoreIds.audioMicContainer, AudioMicFragment.newInstance(),
                    audioMicFragmentTag
                ).commitAllowingStateLoss()
            }
        }

        val liveFloatScreenFragmentTag = "LiveFloatScreenFragment"
        val floatScreenFragment =
            fragmentManager.findFragmentByTag(liveFloatScreenFragmentTag)
        if (floatScreenFragment == null || !floatScreenFragment.isAdded) {
            fragmentManager.beginTransaction().add(
                CoreIds.calteDexContainer, LiveRoomFloatScreenFragment(),
                liveFloatScreenFragmentTag
            ).commitAllowingStateLoss()
        }
    }

    private fun initView() {
        // initViewModel must run after the background is set and before the listeners, while the
        // view exists, because its collectors touch mBinding.
        initBackgroundImg()
        initViewModel()
        initListener()
        // The layout listener is registered last; it fires on the first layout pass after the view
        // is attached.
        setSliderBottomPosition()
    }

    private fun initViewModel() {
        // launchWhenStarted is tied to the fragment's lifecycle rather than the view's, and pauses
        // the collectors while the fragment is below STARTED. Each launch is a separate child
        // coroutine, so a collector that never completes does not block the others.
        lifecycleScope.launchWhenStarted {
            launch {
                // Each room emission reloads the operation slots. Auto-mic runs only for a
                // non-null room and only until mCheckedAutoMic is set, using the source saved by
                // initData.
                mRoomViewModel.currentRoomFlow.collect { liveRoom ->
                    // The room's operation slots (LiveOperateFragment, through operatesFlow).
                    liveRoom?.let { mOperateViewModel.loadOperateInfo("${it.liveId}", "${it.roomId}", it.mode) }
                    if (liveRoom == null || mCheckedAutoMic) return@collect
                    postAutoApplyMicEvent(mEnterRoomExt?.source)
                }
            }
            launch {
                // A null message hides the error screen and any text shows it, so the flow's
                // latest value controls the error layout.
                mRoomViewModel.roomErrorFlow.collect { message ->
                    if (message == null) {
                        hideLiveRoomError()
                    } else {
                        showLiveRoomError(message)
                    }
                }
            }
            launch {
                // Every emitted state opens the exit flow; showExitRoomDialog chooses between a
                // dialog and an immediate leave.
                mRoomViewModel.exitDialogFlow.collect { state ->
                    showExitRoomDialog(state)
                }
            }
            launch {
                mRoomViewModel.leaveMicDialogFlow.collect { state ->
                    showLeaveMicDialog(state)
                }
            }
            launch {
                mRoomViewModel.emptyLivingFlow.collect { state ->
                    handleEmptyLivingUiState(state)
                }
            }
            launch {
                // A live-stop emission dismisses dialogs, then shows the closed page to the
                // audience or finishes the room for the host.
                mRoomViewModel.liveStoppedFlow.collect {
                    handleLiveStopped()
                }
            }
            launch {
                mRoomViewModel.kickoutFlow.collect {
                    finishRoom("kickout")
                }
            }
            // Game start handling is delegated; gameEndFlow below removes the game fragment again.
            launch {
                observeGameStart()
            }
            launch {
                mRoomViewModel.gameEndFlow.collect {
                    removeGameFragment()
                }
            }
            launch {
                // A null or empty list hides the operation area; a non-empty list replaces the
                // operate fragment with a new instance.
                mOperateViewModel.operatesFlow.collect { operates ->
                    if (operates.isNullOrEmpty()) {
                        hideOperateFragment()
                    } else {
                        showOperateFragment(operates)
                    }
                }
            }
            launch {
                mRoomViewModel.audioMicRemovedFlow.collect {
                    removeAudioFragment()
                }
            }
            launch {
                mRoomViewModel.roomModeFlow.collect { roomMode ->
                    setPaySceneMode(roomMode)
                }
            }
            // These collectors receive this fragment and run inside the current coroutine scope,
            // so they pause and stop with the other collectors.
            launch { GiftPanelCollector(this@LiveRoomFragment).invoke(this) }
            launch { observeRoomInfo() }
            launch { observeSignFlow() }
            launch { observeSVip() }
            launch {
                // Maps the gift target member to its seat view via getTargetView and returns the
                // pair to the view model, possibly null.
                mRoomViewModel.giftTargetFlow.collect { member ->
                    mRoomViewModel.updateGiftTargetView(getTargetView(member))
                }
            }
            launch {
                // Opens the private chat with the fragment manager chosen by
                // getFriendDialogFragmentManager.
                mRoomViewModel.privateChatFlow.collect { targetId ->
                    mRoomViewModel.openPrivateChat(getFriendDialogFragmentManager(), targetId)
                }
            }
            launch {
                mRoomViewModel.leaveMicRequestFlow.collect { targetId ->
                    leaveMic(targetId)
                }
            }
            launch {
                // Room events carry an entry source that re-runs the auto-mic checks in
                // postAutoApplyMicEvent.
                mViewModel.observeRoomEvents().collect { source ->
                    postAutoApplyMicEvent(source)
                }
            }
            launch {
                // Shows or hides the stage group; isVisible uses GONE when false, unlike the
                // INVISIBLE set in addGameFragment.
                mRoomViewModel.stageVisibleFlow.collect { visible ->
                    mBinding.group.isVisible = visible
                }
            }
            launch {
                // The top bar is looked up on each emission, so nothing happens if it has not been
                // added yet.
                mRoomViewModel.topHostInfoFlow.collect { show ->
                    (childFragmentManager.findFragmentByTag(LiveRoomTopFragment::class.java.simpleName) as? LiveRoomTopFragment)
                        ?.showTopHostInfo(show)
                }
            }
            launch {
                mRoomViewModel.finishRoomFlow.collect { reason ->
                    finishRoom(reason)
                }
            }
            launch {
                mRoomViewModel.enterRoomSuccessFlow.collect {
                    // The enter report uses the lazily built mExtBean, so its recommendation id
                    // matches the one sent when the room was entered.
                    mRoomViewModel.reportEnterRoom(mExtBean)
                }
            }
            launch {
                // Member cards requested by the view model open in the child fragment manager, the
                // same place dismissDialogsWithClosed checks first.
                mRoomViewModel.memberCardFlow.collect { targetId ->
                    LiveMemberCardDialog.show(
                        fragmentManager = childFragmentManager,
                        targetId = targetId
                    )
                }
            }
            launch {
                mOperateViewModel.operateHiddenFlow.collect {
                    hideOperateFragment()
                }
            }
            launch {
                mRoomViewModel.inviteConfigFlow.collect { config ->
                    RoomReceiveInviteDialog.show(childFragmentManager, config)
                }
            }
            launch { RoomStateCollector(this@LiveRoomFragment).invoke(this) }
            launch { collectSeatList() }
            launch { ModeControlCollector(this@LiveRoomFragment).invoke(this) }
            launch { initViewModel14(this@LiveRoomFragment) }
            launch { initViewModel15(this@LiveRoomFragment) }
            launch { initViewModel16(this@LiveRoomFragment) }
            launch { initViewModel17(this@LiveRoomFragment) }
            launch { observePkResult() }
        }
    }

    /**
     * Requests leaving the mic, then waits 1.6 s before finishing. Every branch below ends in
     * finishRoom with the same reason. The delay runs in lifecycleScope, so destroying the
     * fragment first cancels it and the room is not finished from here.
     */
    private fun leaveMicAndFinish(confirmState: LeaveRoomConfirmState, reason: String) {
        mRoomViewModel.leaveMic()
        lifecycleScope.launch {
            delay(1_600)
            if (confirmState.close) {
                finishRoom(reason)
            } else {
                if (!confirmState.message.isNullOrEmpty()) {
                    finishRoom(reason)
                    return@launch
                }
                // 都没有直接退出
                finishRoom(reason)
            }
        }
    }

    /**
     * Re-runs the auto-mic checks only when the same room is shown again in the same mode. For
     * example, roomId 0 or a different mode returns without any change. Clearing mCheckedAutoMic
     * lets the new entry source trigger a fresh attempt.
     */
    fun onNewIntent(roomId: Long, liveId: Long, mode: Int, enterRoomExt: EnterRoomExt? = null) {
        roomLogger.i(TAG, "onNewIntent :: roomId = $roomId, liveId = $liveId, mode = $mode")
        if (!AppUtils.isFragmentAlive(this@LiveRoomFragment)) return
        val room = mRoomViewModel.currentRoomSnapshot()
        if (room != null && roomId > 0L && room.roomId == roomId && room.mode == mode) {
            mCheckedAutoMic = false
            postAutoApplyMicEvent(enterRoomExt?.source)
        }
    }

    private fun postAutoApplyMicEvent(source: String?) {
        // A user already seated in a video or audio seat is never auto-applied, and no tracking
        // event is sent for that case.
        if (mRoomViewModel.isSelfVideoSeated() || mRoomViewModel.isSelfAudioSeated()) {
            roomLogger.w(TAG, "postAutoApplyMicEvent :: already in stage")
            return
        }
        roomLogger.i(TAG, "postAutoApplyMicEvent :: mCheckedAutoMic = $mCheckedAutoMic, source = $source")
        // 用于追加自动上麦数据
        val startTime = SystemClock.elapsedRealtime()
        // A repeated attempt or an empty source counts as a normal entry; it is tracked with
        // reason not_auto_mic and stops here.
        if (mCheckedAutoMic || TextUtil.isEmpty(source)) {
            //不是自动上麦入口，则返回
            DataTracker.get().track("/feature/live/auto_on_mic") {
                this["source"] = source ?: ""
                this["reason"] = "not_auto_mic"
            }
            return
        }
        //是自动上麦入口，则上麦
        when {
            // The host is already on stage, so the attempt is tracked with reason presenter and
            // stops.
            mRoomViewModel.isHost() -> { // 主播是自己 无需自动上麦
                DataTracker.get().track("/feature/live/auto_on_mic") {
                    this["source"] = source ?: ""
                    this["reason"] = "presenter"
                }
                return
            }

            else -> {
                // The flag is set before the fetch, so a missing room or missing data still blocks
                // later attempts until onNewIntent clears it.
                mCheckedAutoMic = true
                lifecycleScope.launch {
                    val liveRoom = mRoomViewModel.currentRoomSnapshot()
                    if (liveRoom == null) {
                        roomLogger.e(TAG, "postAutoApplyMicEvent :: liveRoom is null")
                        DataTracker.get().track("/feature/live/auto_on_mic") {
                            this["source"] = source ?: ""
                            this["reason"] = "live_room_null"
                        }
                        return@launch
                    }
                    // Suspends for the room's auto-mic data; a null result is tracked with reason
                    // auto_mic_data_null and stops the attempt.
                    val autoMicData =
                        mViewModel.fetchRoomInfo(liveRoom.roomId, liveRoom.liveId, liveRoom.mode, source ?: "")
                    if (autoMicData == null) {
                        roomLogger.e(TAG, "postAutoApplyMicEvent :: autoMicData is null")
                        DataTracker.get().track("/feature/live/auto_on_mic") {
                            this["source"] = source ?: ""
                            this["reason"] = "auto_mic_data_null"
                        }
                        return@launch
                    }
                    roomLogger.d(
                        TAG,
                        "postAutoApplyMicEvent :: send event, micId = ${autoMicData.micId}, micType = ${autoMicData.micType}, showPriceDialog = ${
                            autoMicData.showPriceDialog
                        }"
                    )
                    // The mic request itself runs as a scheduled AutoApplyMicAction carrying the
                    // room, the fetched data and the start time.
                    ThreadUtils.runDelayed(block = AutoApplyMicAction(liveRoom, autoMicData, sendTimeStamp = startTime))
                }
            }
        }
    }

    /**
     * 移除音频麦Fragment
     */
    internal fun removeAudioFragment() {
        // Removes the audio mic list when the view model reports it gone; the next initStageView
        // in a non-seven mode adds it again.
        if (!AppUtils.isFragmentAlive(this@LiveRoomFragment) || !isAdded) return
        val tag = AudioMicFragment::class.java.simpleName
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment.isAdded) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * 关闭 小游戏页面
     * */
    internal fun removeGameFragment() {
        if (!AppUtils.isFragmentAlive(this@LiveRoomFragment) || !isAdded) return
        // Game listeners are cleared before the fragment is removed, so GameModule events stop
        // reaching this room even if the fragment was never attached.
        GameModule.clearListeners()
        val fragmentManager = childFragmentManager
        val fragment = fragmentManager.findFragmentByTag(
            LiveRoomGameFragment::class.java.simpleName
        )
        if (fragment != null && fragment.isAdded) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    internal fun setPaySceneMode(mode: Int) {
        // Passes the room mode to the pay route as the mode parameter; onResume calls this again
        // with the current room's mode.
        Router.buildRoute("/pay/sensors/set_scene_event")
            .addParameter("mode", mode)
            .call()
    }

    /**
     * 布局完成后记录滑块区域的高度，保证其正确的布局
     */
    private fun setSliderBottomPosition() {
        // Records the slider height once after the first layout so the effect layer can place
        // itself above it. If the binding is already gone, 0 is recorded.
        _binding?.sliderLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //确保只回调一次
                _binding?.sliderLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                LiveRoomEffectViewModel.setSliderBottomY(_binding?.sliderLayout?.height ?: 0)
            }
        })
    }

    private fun showExitRoomDialog(state: LeaveRoomConfirmState) {
        // Leaving during a game asks first whether to close the game; confirming closes the
        // current game through the view model and does not leave the room.
        if (state.closeGame) {
            UiKitTextHintDialog(
                context = requireContext(),
            )
                .setTitle(state.message)
                .setPositiveText(I18nResources.getFragmentString(this, LiveStrings.fm_feature_live_confirm))
                .setNegativeText(I18nResources.getFragmentString(this, LiveStrings.common_cancel))
                .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                        mRoomViewModel.closeGame(
                            mRoomViewModel.gameStartFlow.value?.gameId,
                            mRoomViewModel.gameStartFlow.value?.gameRoomId
                        )
                    }

                    override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
                    }

                })
                .show()
            return
        }
        // A close with no message skips the text dialog. Seated audience members, or seated hosts
        // of a union or family hall, leave the mic and finish. Others finish at once unless the
        // mic-rewards dialog applies.
        if (state.close && TextUtil.isEmpty(state.message)) {
            if ((!mRoomViewModel.isHost() || mRoomViewModel.currentRoomSnapshot()
                    ?.isUnionOrFamilyHall() == true) && mRoomViewModel.hasSelfSeat()
            ) {
                // The mic-rewards dialog offers picture-in-picture when a game can be opened: it
                // leaves the mic first if the float window is mic-off, then enters pip. Otherwise
                // it leaves and finishes.
                if (mRoomViewModel.hasSelfSeat() && MicRewardsExitDialog.shouldShowExitDialog(
                        mRoomViewModel.isHost()
                    )
                ) {
                    MicRewardsExitDialog(
                        onClick = {
                            if (mRoomViewModel.isGameOpenable()) {
                                if (mRoomViewModel.isFloatWindowMicOff()) {
                                    mRoomViewModel.leaveMic()
                                }
                                LiveRoomPipUtils.enterPip(activity)
                            } else {
                                leaveMicAndFinish(state, "exitDialog-noMessage-onStage")
                            }
                        },
                        canPip = mRoomViewModel.isGameOpenable()
                    ).show(
                        childFragmentManager,
                        MicRewardsExitDialog::class.java.simpleName
                    )
                    return
                }
                leaveMicAndFinish(state, "exitDialog-noMessage-onStage")
                return
            }
            // Reached only by users who are not a seated audience member. The mic-rewards dialog
            // still applies when they hold a seat, and finishing here skips leaving the mic.
            if (state.close) {
                if (mRoomViewModel.hasSelfSeat() && MicRewardsExitDialog.shouldShowExitDialog(
                        mRoomViewModel.isHost()
                    )
                ) {
                    MicRewardsExitDialog(
                        onClick = {
                            if (mRoomViewModel.isGameOpenable()) {
                                if (mRoomViewModel.isFloatWindowMicOff()) {
                                    mRoomViewModel.leaveMic()
                                }
                                LiveRoomPipUtils.enterPip(activity)
                            } else {
                                finishRoom("exitDialog-noMessage")
                            }
                        },
                        canPip = mRoomViewModel.isGameOpenable()
                    ).show(
                        childFragmentManager,
                        MicRewardsExitDialog::class.java.simpleName
                    )
                } else {
                    finishRoom("exitDialog-noMessage")
                }
            }
            return
        }
        // Dialogs with a message are shown only while resumed; an emission that arrives while
        // paused is dropped.
        if (!isResumed) return
        // For example, a seated member for whom the rewards dialog applies sees it instead of the
        // text dialog; picking leave then goes through closeAndQuit with the same state.
        if (mRoomViewModel.hasSelfSeat() &&
            MicRewardsExitDialog.shouldShowExitDialog(mRoomViewModel.isHost())
        ) {
            MicRewardsExitDialog(
                onClick = {
                    if (mRoomViewModel.isGameOpenable()) {
                        if (mRoomViewModel.isFloatWindowMicOff()) {
                            mRoomViewModel.leaveMic()
                        }
                        LiveRoomPipUtils.enterPip(activity)
                    } else {
                        closeAndQuit(state)
                    }
                },
                canPip = mRoomViewModel.isGameOpenable()
            )
                .show(
                    childFragmentManager,
                    MicRewardsExitDialog::class.java.simpleName
                )
        } else {
            // The text dialog shows the state message, and confirming runs closeAndQuit, which may
            // leave the mic and finish, finish directly, or do nothing.
            UiKitTextHintDialog(
                context = requireContext()
            )
                .setTitle(state.message)
                .setPositiveText(I18nResources.getFragmentString(this, LiveStrings.common_true))
                .setNegativeText(I18nResources.getFragmentString(this, LiveStrings.common_cancel))
                .setScreenName("关播确认弹窗")
                .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                    override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                        closeAndQuit(state)
                    }

                    override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {

                    }

                })
                .show()
        }
    }

    private fun showLeaveMicDialog(state: LeaveMicState) {
        // Dropped when the fragment is not resumed, because the dialog needs a foreground context.
        if (!isResumed) return
        UiKitTextHintDialog(
            context = requireContext()
        )
            .setTitle(state.message)
            .setPositiveText("OK")
            .setNegativeText("Cancel")
            .setClickListener(object : UiKitTextHintDialog.OnClickListener {
                override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
                    // Confirming leaves the user's own mic through the no-argument leaveMic.
                    mRoomViewModel.leaveMic()
                }

                override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {

                }

            })
            .show()
    }

    /**
     * 显示错误直播间
     */
    private fun showLiveRoomError(message: String?) {
        // The error screen covers the room; while it is visible, back finishes the room directly.
        mBinding.run {
            errorLayout.isVisible = true
            titleText.text = message
        }
    }

    /**
     * 展示自定义入口
     */
    private fun showOperateFragment(operates: List<OperateBean>) {
        // Operations are copied into an ArrayList of Parcelable for the bundle under
        // "room_operates". replace swaps out any operate fragment in the container, so each update
        // shows a single instance.
        _binding?.operateLayout?.isVisible = true
        val operateFragment = LiveOperateFragment()
        val args = Bundle()
        val array: ArrayList<Parcelable> = ArrayList()
        array.addAll(operates)
        args.putParcelableArrayList("room_operates", array)
        operateFragment.arguments = args
        val transaction = childFragmentManager.beginTransaction()
        val tag = LiveOperateFragment::class.java.simpleName
        transaction.replace(CoreIds.operateContainer, operateFragment, tag)
        // Plain commit, not the state-loss variant used for the other layers.
        transaction.commit()
    }

    fun leaveMic(targetId: String) {
        // Asks the view model to take the given member off the mic; leaveMicRequestFlow and
        // outside callers both route through here.
        mRoomViewModel.leaveMic(targetId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the default scene for the room screen; onDestroy clears it.
        SceneManager.setCurrentScene(SceneManager.getDefaultScene())
        EventBusUtil.register(this)
        // Registered recursively, so fragments nested inside child fragments are reported as well,
        // which pip filtering in fragmentLifecycleCallbacks depends on.
        childFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) {
            _binding = LiveRoomContentBinding.inflate(inflater, container, false)
        }
        // Only a first creation loads room data and adds the child layers. After a restore, the
        // fragment manager brings the children back and the view model keeps the room.
        if (savedInstanceState == null) {
            initData()
            initModules()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        // Unregisters the child callbacks, then resets the shared LiveRoomConfig2 flags and room,
        // the transition queue and game listeners, so the next room starts without this room's
        // state.
        childFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        SceneManager.setCurrentScene(null)
        super.onDestroy()
        EventBusUtil.unregister(this)
        mHandle?.removeCallbacksAndMessages(null)
        mHandle = null
        LiveRoomConfig2.firstFlag = false
        LiveRoomConfig2.secondFlag = false
        LiveRoomConfig2.liveRoom = null
        LiveRoomConfig2.thirdFlag = false
        TransitionQueue.clear()
        GameModule.clearListeners()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Once onStop has handled closing the pip window, later mode changes are ignored and the
        // fragments are left as they are.
        if (pipExit) return // 已响应关闭操作，忽略所有
        inPip = isInPictureInPictureMode
        // Publishes the pip state in the shared config, and reports the room to LiveRoomPipUtils
        // only when a room is loaded.
        LiveRoomConfig2.thirdFlag = inPip
        roomLogger.i(TAG, "onPictureInPictureModeChanged :: isInPictureInPictureMode = $isInPictureInPictureMode")
        val room = mRoomViewModel.currentRoomSnapshot()
        if (room != null) {
            LiveRoomPipUtils.operateLiveRoomPip(
                room.roomId.toString(),
                room.liveId.toString(),
                isInPictureInPictureMode
            )
        }
        mBinding.pipLayout.isVisible = isInPictureInPictureMode
        val pipFragmentTag = "RoomVideoPipFragment"
        val fragmentManager = childFragmentManager
        // One transaction removes whichever pip and stage fragments exist, then adds the pip frame
        // or a new stage for the current mode. For example, leaving pip in seven mode removes the
        // pip frame and adds a new seven-seat stage.
        fragmentManager.beginTransaction().run {
            for (fragmentTag in listOf(
                pipFragmentTag,
                mLiveRoomStageFragmentTag,
                mLiveRoomStageSevenFragmentTag
            )) {
                fragmentManager.findFragmentByTag(fragmentTag)?.let {
                    remove(it)
                }
            }
            if (inPip) {
                add(CoreIds.pipContainer, RoomVideoPipFrameFragment(), pipFragmentTag)
            } else {
                if (mode == LiveMode.LIVE_ROOM_SEVEN.mode) {
                    add(
                        CoreIds.stageSevenContainer, LiveRoomStageSevenFragment.create5(),
                        mLiveRoomStageSevenFragmentTag
                    )
                } else {
                    add(
                        CoreIds.stageContainer, LiveRoomStageFragment.create(),
                        mLiveRoomStageFragmentTag
                    )
                }
            }
            commitAllowingStateLoss()
        }
    }


    override fun onResume() {
        super.onResume()

        // Restores keep-alive after a save-state round trip; the flag is cleared so the next
        // resume does not repeat it.
        if (isExecuteOnSaveInstanceState) {
            mRoomViewModel.setKeepAlive(true)
            isExecuteOnSaveInstanceState = false
        }

        //设置支付字段
        val room = mRoomViewModel.currentRoomFlow.value ?: return
        setPaySceneMode(room.mode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isExecuteOnSaveInstanceState = true
        // Keep-alive is switched off while the state is saved and switched back on at the next
        // onResume.
        mRoomViewModel.setKeepAlive(false)
    }

    override fun onStop() {
        super.onStop()
        if (inPip) { // 画中画下点击关闭
            roomLogger.d(TAG, "onStop :: pipExit")
            // pipExit is set before handleExitAction so the pip callbacks that follow the exit do
            // not rebuild the stage.
            pipExit = true
            mRoomViewModel.handleExitAction()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Posts scroll = false once the room view is ready.
        EventBusUtil.post(EventScrollRoom(scroll = false))

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val s = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Applies left, right and bottom system bar insets as padding but no top inset, so
            // content reaches under the status bar. The insets are returned unconsumed for child
            // views.
            v.setPadding(s.left, 0, s.right, s.bottom)
            insets
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCloseRoomEvent(event: CloseLiveRoomEvent) {
        // Finishes the host activity only while this fragment is alive and attached; a late event
        // after detach is ignored.
        if (AppUtils.isFragmentAlive(this@LiveRoomFragment) && isAdded) {
            activity?.finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSoftKeyEvent(event: EventSoftKey) {
        if (!AppUtils.isFragmentAlive(this@LiveRoomFragment) || !isAdded) return
        val view = mBinding.inputLayout
        view.setBackgroundResource(if (event.up) LiveDrawables.softKeyBackground else 0)
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = DimenUtils.dpToPx(if (event.up) -240 else 5)
        val height = if (event.keyBoardHeight > 0) {
            event.keyBoardHeight
        } else {
            DimenUtils.dpToPx(280)
        }
        params.bottomMargin =
            (if (event.up) height + DimenUtils.dpToPx(50) else DimenUtils.dpToPx(50))
        view.layoutParams = params
        // Raising the bottom layout to elevation 10 keeps it above the room layers while the
        // keyboard is up.
        mBinding.bottomLayout.elevation = (if (event.up) 10f else 0f)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLiveMemberCard(event: LiveMemberCardEvent) {
        // Shows the member card from an EventBus event in the same child manager used by
        // memberCardFlow.
        roomLogger.d(TAG, "event showLiveMemberCard targetId = ${event.targetId}")
        LiveMemberCardDialog.show(
            fragmentManager = childFragmentManager,
            targetId = event.targetId
        )
    }

    companion object {
        internal val TAG = LiveRoomFragment::class.java.simpleName
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_MODE = "arg_mode"
        const val ARG_ROOM_ID = "arg_room_id"
        const val ARG_IS_OPEN_LIVE = "arg_is_open_live"
        const val ARG_ENTER_ROOM_EXT = "arg_enter_room_ext"

        /**
         * Builds an enter-room instance. ARG_IS_OPEN_LIVE is left unset, so initData takes the
         * enter path with these ids and the extras.
         */
        fun newInstance(roomId: Long, liveID: Long, mode: Int, extBean: EnterRoomExt?) =
            LiveRoomFragment().apply {
                val args = Bundle()
                args.putInt(ARG_MODE, mode)
                args.putLong(ARG_ROOM_ID, roomId)
                args.putLong(ARG_LIVE_ID, liveID)
                args.putSerializable(ARG_ENTER_ROOM_EXT, extBean)
                arguments = args
            }

        /**
         * 开播
         */
        fun newOpenLiveInstance(mode: Int) =
            LiveRoomFragment().apply {
                // Builds an open-live instance with only the mode. Room and live ids are absent,
                // so finishRoom reports both as "0".
                arguments = Bundle().apply {
                    putInt(ARG_MODE, mode)
                    putBoolean(ARG_IS_OPEN_LIVE, true)
                }
            }
    }


    /**
     * Logs child attach and detach. While inPip, any newly attached fragment other than the two
     * video frame types, nested ones included, is removed at once, so dialogs and layers cannot
     * appear inside the pip window.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            roomLogger.d(TAG, "Fragment attached: ${f.javaClass.simpleName}")
            val isExpected = f is RoomVideoPipFrameFragment || f is RoomVideoFrameFragment
            if (inPip && !isExpected) {
                // Removed through the fragment's own parent manager, because with recursive
                // callbacks it may belong to a nested child manager.
                f.parentFragmentManager.beginTransaction().remove(f).commit()
            }
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)
            roomLogger.d(TAG, "Fragment detached: ${f.javaClass.simpleName}")
        }
    }
}
