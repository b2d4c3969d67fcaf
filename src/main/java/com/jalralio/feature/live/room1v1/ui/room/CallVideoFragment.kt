/*
 * Runs a one-to-one call room screen. It reads its launch arguments, enters the live room through
 * a Koin-resolved LiveRoomViewModel, and requests notice, call info, duration and countdown data
 * from a CallViewModel. onCreateView inflates the binding once and must run initData before
 * initView, because the child fragments and controls depend on the mode, role and camera state
 * that initData reads. initViewModel collects several flows and writes them into the binding;
 * hang-up and finish events record analytics and then close the activity. Picture-in-picture swaps
 * the video stage child for a frame fragment and back. The room view model is resolved in a scope
 * linked up through the parent fragments' Koin scopes.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.jalralio.feature.live.room1v1.ui.room

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import call.CallLogger
import call.CallModule
import call.Drawables
import app.res.primary.ViewIds
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room1v1.bean.CallEnterRoomExt
import com.jalralio.feature.live.room1v1.ui.match.CallMatchVideoFragment
import com.jalralio.feature.live.room1v1.ui.room.stage.CallVideoFrameFragment
import com.jalralio.feature.live.room1v1.ui.room.stage.CallVideoStageFragment
import com.jalralio.feature.live.room1v1.ui.room.stage.CallVoiceStageFragment
import com.jalralio.feature.live.room1v1.ui.room.topview.CallTopVideoFragment
import app.concurrent.ThreadUtils
import app.ui.binding9.MainLayoutBinding
import debugging.DebugConfig
import gift.res.GiftResRepository
import app.image.ImageLoader
import com.obrovan.base.media.imageloader.ImageScaleType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.pk.PkEvent
import app.live.model2.LiveRoomConfig
import app.live.model2.RoomRtcState
import liveroom.LiveRoomViewModel
import logging.logPrefix
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import app.router.Router
import app.config3.AppRuntime
import ui.state2.CallState
import ui.state2.CountdownState
import ui.state2.LoadState
import ui.state2.NoticeState
import text.StringUtils
import tracking.OneToOneTracker
import app.util2.AppUtils
import call.viewmodel.CallViewModel
import app.core2.setSafeClickListener

/**
 * Child fragments are looked up by fixed tags, so adding is skipped when a fragment with that tag
 * is already attached.
 */
internal class CallVideoFragment : BaseLiveContainerFragment(), AlsScreen {

    private var _binding: MainLayoutBinding? = null
    /**
     * Throws if read while _binding is null. _binding is not reset anywhere in this class, so a
     * recreated view reuses the first binding.
     */
    private val mBinding get() = _binding!!

    /**
     * Resolved lazily through scopeViewModel with this fragment as the store owner. The instance
     * lives in this fragment's ViewModelStore, but Koin builds it from the linked scope that
     * getScopeLinkParent returns. The first access happens in initData.
     */
    private val mRoomViewModel: LiveRoomViewModel by scopeViewModel(ownerProducer = { this })
    private val mLive1v1RoomViewModel: CallViewModel by viewModel()

    private var mRoomMode = 0
    private var mLiveId = 0L
    private var mRoomId = 0L
    private var mMemberId: String? = null
    private var mRechargeTipShow: Boolean = false
    /**
     * Starts from ARG_CAMERA_OPEN, may be overridden by the room extra, and is flipped by
     * closeCameraIv.
     */
    internal var mCameraIsOpen = true
    private var mCameraFront = true
    private var mUserRole = 0
    /**
     * Set by onPictureInPictureModeChanged; onStop hangs up while it is true.
     */
    private var inPip: Boolean = false
    /**
     * Pairs onSaveInstanceState with the next onResume, so keep-alive is switched back on only
     * after a save has switched it off.
     */
    private var isExecuteOnSaveInstanceState: Boolean = false
    /**
     * Becomes true once durationFlow shows a value other than "0". From then on, call info no
     * longer restarts the duration timer.
     */
    internal var mStartTimer = false

    /**
     * Read once when the fragment is constructed; any missing link in the settings chain gives
     * false. It only affects whether non-earning roles see the recharge icon.
     */
    val callVideoCharge: Boolean =
        AppRuntime.instance.store.setting.modules?.live?.live_1v1_config?.call_video_charge ?: false

    companion object {
        const val ARG_MODE = "arg_mode"
        const val ARG_ROOM_ID = "arg_room_id"
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_MEMBER_ID = "arg_member_id"
        const val ARG_ENTER_ROOM_EXT = "arg_enter_room_ext"
        const val ARG_CAMERA_OPEN = "arg_camera_open"

        private val TAG = CallVideoFragment::class.java.simpleName

        /**
         * Packs every value into the Bundle under the keys that initData reads back.
         */
        fun newInstance(
            roomId: Long,
            liveId: Long,
            mode: Int,
            memberId: String? = null,
            enterRoomExt: EnterRoomExt? = null,
            cameraIsOpenFirst: Boolean = true
        ): CallVideoFragment {
            val fragment = CallVideoFragment()
            val args = Bundle()
            args.putInt(ARG_MODE, mode)
            args.putLong(ARG_ROOM_ID, roomId)
            args.putLong(ARG_LIVE_ID, liveId)
            args.putString(ARG_MEMBER_ID, memberId)
            // A null extra is stored as is; initData's as? cast turns both null and other
            // EnterRoomExt types into defaults.
            args.putSerializable(ARG_ENTER_ROOM_EXT, enterRoomExt)
            args.putBoolean(ARG_CAMERA_OPEN, cameraIsOpenFirst)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding and room entry are set up only the first time. When the view is recreated,
        // the same root is returned and neither initData nor initView runs again, so the room is
        // entered once per fragment instance.
        if (_binding == null) {
            _binding = MainLayoutBinding.inflate(inflater, container, false)
            initData()
            initView()
        }

        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pad for the system bars on every side except the top
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so the background reaches under the status bar. Returning the
            // insets unconsumed lets child views receive them too.
            v.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
    }

    private fun initData() {
        // When arguments exist, a missing key reads as 0, 0L or false, so the fallbacks here apply
        // only when arguments is null.
        mRoomMode = arguments?.getInt(ARG_MODE) ?: LiveMode.LIVE_1V1_VOICE.value
        mRoomId = arguments?.getLong(ARG_ROOM_ID) ?: 0L
        mLiveId = arguments?.getLong(ARG_LIVE_ID) ?: 0L
        mMemberId = arguments?.getString(ARG_MEMBER_ID)
        mCameraIsOpen = arguments?.getBoolean(ARG_CAMERA_OPEN) ?: true

        // When the extra is absent or not a CallEnterRoomExt, role 0 and front camera are assumed,
        // and the camera-open argument is kept.
        val ext = arguments?.getSerializable(ARG_ENTER_ROOM_EXT) as? CallEnterRoomExt
        // A payRole of 2 marks the earning role in isRoleEarn; every other value, including the
        // default 0, is non-earning.
        mUserRole = ext?.payRole ?: 0
        mCameraFront = ext?.cameraFront ?: true
        mCameraIsOpen = ext?.cameraOpen ?: mCameraIsOpen

        // facing is 0 for the front camera and 1 for the back camera.
        mRoomViewModel.enterLiveRoom(
            mRoomMode,
            mLiveId,
            mRoomId,
            LiveRoomConfig(
                ext,
                callType = OneToOneTracker.pendingOperate,
                facing = if (mCameraFront) 0 else 1
            )
        )
        // The call id is taken from the live id. The notice result reaches the screen through
        // roomNoticeFlow, which initViewModel collects.
        mLive1v1RoomViewModel.setCallId(mLiveId)
        mLive1v1RoomViewModel.getRoomNotice(mRoomId,mLiveId, mRoomMode)

        CallLogger.logger.d(
            TAG,
            "mRoomMode=$mRoomMode liveId=$mLiveId roomId=$mRoomId memberId=$mMemberId " +
                    " cameraOpen=${ext?.cameraOpen}" +
                    " payRole=${ext?.payRole}" +
                    " cameraFront=${ext?.cameraFront}"
        )
    }

    private fun initView() {
        // Background first, then child fragments, then flow collectors, listeners and finally the
        // controls that depend on role and camera state.
        initBackgroundImg()
        initModules()
        initViewModel()
        initListener()
        initMemberInfo()
        // Call info is requested once, 5000 ms after setup. Its result arrives through
        // callInfoFlow, which may start the duration timer and the recharge countdown.
        ThreadUtils.runDelayed(5 * 1000L) { mLive1v1RoomViewModel.getCallInfo(mLiveId) }
    }

    private fun initBackgroundImg() {
        mBinding.root.setBackgroundResource(Drawables.callBackground)
    }

    private fun initMemberInfo() {
        CallLogger.logger.i(TAG, "mUserRole = $mUserRole")
        // For example, role 0 with charging enabled shows the icon, while role 2, or charging
        // disabled, hides it.
        if (!isRoleEarn() && callVideoCharge) {
            mBinding.rechargeIv.visibility = View.VISIBLE
        } else {
            mBinding.rechargeIv.visibility = View.GONE
        }
        // The icon starts out matching the initial camera state and is kept in sync by the
        // closeCameraIv listener.
        if (mCameraIsOpen) mBinding.closeCameraIv.setImageResource(Drawables.cameraOpen) else mBinding.closeCameraIv.setImageResource(
            Drawables.cameraClose
        )
    }

    /**
     * 初始化房间内功能模块Fragment
     */
    private fun initModules() {
        val fragmentManager = childFragmentManager

        // The top fragment is added when the tag is unknown or its fragment is not added yet.
        if (fragmentManager.findFragmentByTag("Live1v1RoomTopFragment") == null || fragmentManager.findFragmentByTag(
                "Live1v1RoomTopFragment"
            )?.isAdded != true
        ) {
            fragmentManager.beginTransaction()
                .add(
                    ViewIds.top,
                    CallTopVideoFragment.newInstance(mMemberId, mUserRole),
                    "Live1v1RoomTopFragment"
                )
                .commit()
        }

        // Only the voice mode value puts the voice stage in ViewIds.voice; every other mode gets
        // the video stage in ViewIds.video.
        if (mRoomMode == LiveMode.LIVE_1V1_VOICE.value) {
            if (fragmentManager.findFragmentByTag("Live1v1RoomVoiceStageFragment") == null || fragmentManager.findFragmentByTag(
                    "Live1v1RoomVoiceStageFragment"
                )?.isAdded != true
            ) {
                fragmentManager.beginTransaction()
                    .add(
                        ViewIds.voice,
                        CallVoiceStageFragment.newInstance(mMemberId),
                        "Live1v1RoomVoiceStageFragment"
                    )
                    .commit()
            }
        } else {
            if (fragmentManager.findFragmentByTag("Live1v1RoomVideoStageFragment") == null || fragmentManager.findFragmentByTag(
                    "Live1v1RoomVideoStageFragment"
                )?.isAdded != true
            ) {
                fragmentManager.beginTransaction()
                    .add(
                        ViewIds.video,
                        CallVideoStageFragment.newInstance(mMemberId),
                        "Live1v1RoomVideoStageFragment"
                    )
                    .commit()
            }
        }
    }

    private fun initListener() {
        // Back presses are swallowed while the call screen is shown
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!AppUtils.isFragmentAlive(this@CallVideoFragment)) return
                    if (!isAdded) return
                }
            })

        // This and the recharge icon open the same purchase route.
        mBinding.coinShortRechargeLl.setSafeClickListener {
            Router.buildRoute("/feature/products/purchase_gold_dialog").build()
        }

        mBinding.flipCameraIv.setSafeClickListener {
            mRoomViewModel.switchCamera()
        }

        mBinding.rechargeIv.setSafeClickListener {
            Router.buildRoute("/feature/products/purchase_gold_dialog").build()
        }

        // Steps for a camera that is currently open: setVideoEnabled(false), the flag becomes
        // false, the closed icon is shown, and offVideoMic(false) receives the new state.
        mBinding.closeCameraIv.setSafeClickListener {
            mRoomViewModel.setVideoEnabled(!mCameraIsOpen)
            mCameraIsOpen = !mCameraIsOpen
            mBinding.closeCameraIv.setImageResource(if (mCameraIsOpen) Drawables.cameraOpen else Drawables.cameraClose)
            mRoomViewModel.offVideoMic(mCameraIsOpen)
        }

        // Tapping hang-up records analytics and then finishes the activity through hangUp.
        mBinding.hangUpBtn.setOnClickListener {
            hangUp()
        }
    }

    private fun hangUp() {
        // Action "0" means the game is still loading and "1" means it is not; the finish handler
        // below uses the same scheme.
        val action = if (mRoomViewModel.isGameLoading()) "0" else "1"
        Analytics.instance().track(
            "live_room",
            "live_1v1_end",
            action
        ) {
            this["call_type"] =  OneToOneTracker.pendingOperate.toString()
            this["action"] =  "hang_up"
        }
        // A null member id is passed as the string "null".
        OneToOneTracker.trackHandUp(mRoomMode.toString(), mMemberId.toString(),mRoomId.toString(),mLiveId.toString())
        activity?.finish()
    }

    private fun initViewModel() {
        // All collectors share one block tied to the fragment's lifecycle rather than the view's.
        // Each collector runs in its own launch, so one long collect does not hold up the others.
        lifecycleScope.launchWhenCreated {
            launch {
                mRoomViewModel.roomStatusFlow.collect {
                    CallLogger.logger.d(TAG, "rtcState :: $it")
                    // Once an RTC state carries a first frame id while the camera is closed,
                    // offVideoMic is applied again after 1000 ms. The delay suspends this
                    // collector, so later states wait until it ends.
                    if (it is RoomRtcState.RoomRtcStateRtc && !it.firstFrameId.isNullOrEmpty() && !mCameraIsOpen) {
                        delay(1000)
                        mRoomViewModel.offVideoMic(mCameraIsOpen)
                    }
                }
            }
            launch {
                mLive1v1RoomViewModel.callInfoFlow.collect {
                    CallLogger.logger.d(TAG, "callInfoState :: $it")
                    when (it) {
                        is LoadState.Loaded -> {
                            // A Loaded state with null data is ignored.
                            val callInfoBean = it.data ?: return@collect
                            setDiamondEarn(callInfoBean.currentDiamondEarn)
                            // The timer starts from the server's duration only when that value is
                            // non-negative and no non-"0" duration has been shown yet. For
                            // example, 0 with mStartTimer false starts the timer at 0.
                            if (callInfoBean.callDuration >= 0 && !mStartTimer) {
                                mLive1v1RoomViewModel.startCallDuration(
                                    callInfoBean.callDuration.toLong()
                                )
                            }
                            // The tip slides in at most once (see showRechargeTip), but the
                            // countdown is started again each time call info asks for the popup.
                            if (callInfoBean.isNeedRechargePop) {
                                showRechargeTip()
                                mLive1v1RoomViewModel.startCountDown(callInfoBean.timeUntilHangup)
                            } else {
                                mBinding.rechargeTipView.visibility = View.GONE
                            }
                        }

                        is LoadState.Failure -> {
                            CallLogger.logger.d(TAG, "callInfoState :: ${it.message}")
                        }

                        else -> {}
                    }
                }
            }
            launch {
                mLive1v1RoomViewModel.durationFlow.collect {
                    CallLogger.logger.d(
                        "CallTopVideoFragment",
                        "callDurationState :: $it"
                    )
                    when (it) {
                        is CallState.Ongoing -> {
                            // For example, "0" leaves mStartTimer false, while any other text,
                            // such as "00:05", sets it to true.
                            mStartTimer = it.callDuration != "0"

                            mBinding.callDurationTv.text =
                                it.callDuration
                        }
                    }
                }
            }
            launch {
                mLive1v1RoomViewModel.countDownFlow.collect {
                    when (it) {
                        is CountdownState.Countdown -> {
                            mBinding.countdownTv.text = it.countdown
                            mBinding.countdownTipsTv.text = it.tips
                        }

                        is CountdownState.CountdownEnd -> {
                            CallLogger.logger.d(TAG, "countdownEnd")
                        }
                    }
                }
            }
            launch {
                // A null or empty title hides the layout; the text falls back to an empty string.
                mRoomViewModel.getCurrentTitleFlow().collect {
                    mBinding.titleLayout.visibility =
                        if (StringUtils.isEmpty(it)) View.GONE else View.VISIBLE
                    mBinding.titleTv.text =
                        it ?: ""

                    mBinding.titleLayout.setOnClickListener {
                    }
                }
            }
            launch {
                mRoomViewModel.finishFlow.collect { event ->
                    CallLogger.logger.d(TAG, "liveClosedMsg :: $event")
                    // Only LiveStopped and Finish close the screen; other events are only logged.
                    // The analytics action records the event's own string form.
                    if (event is PkEvent.LiveStopped || event is PkEvent.Finish) {
                        val action = if (mRoomViewModel.isGameLoading()) "0" else "1"
                        Analytics.instance().track(
                            "live_room",
                            "live_1v1_end",
                            action
                        ) {
                            this["call_type"] =  OneToOneTracker.pendingOperate.toString()
                            this["action"] =  event.toString()
                        }
                        activity?.finish()
                    }
                }
            }
            launch {
                mLive1v1RoomViewModel.roomNoticeFlow.collect {
                    when (it) {
                        is NoticeState.Notice -> {
                            mBinding.noticeCountTv.text = it.notice
                            // The text is always updated; the image changes only when a resource
                            // path exists for the notice's icon.
                            val imgResPath = GiftResRepository.getImgResPath(it.count.toString())
                            if (!imgResPath.isNullOrEmpty()) {
                                ImageLoader.loadUrlOptions(mBinding.noticeIv, imgResPath, scaleType = ImageScaleType.CENTER_CROP)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    fun setDiamondEarn(earnDiamonds: Int) {
        // Only the earning role sees diamonds. A value of 0 or less leaves the layout unchanged,
        // so it stays as it was until a positive amount arrives.
        if (!isRoleEarn()) return

        if (earnDiamonds > 0) {
            mBinding.diamondEarnLayout.visibility = View.VISIBLE
            mBinding.diamondEarnTv.text = earnDiamonds.toString()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared camera flag that PiP changes set.
        CallModule.cameraOpen = false
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        CallLogger.logger.d(
            CallMatchVideoFragment.TAG,
            "onPictureInPictureModeChanged: $isInPictureInPictureMode"
        )
        inPip = isInPictureInPictureMode

        // The shared flag mirrors the PiP state: true while in PiP and false after leaving it.
        CallModule.cameraOpen = isInPictureInPictureMode

        mBinding.pipLayout.visibility =
            if (isInPictureInPictureMode) View.VISIBLE else View.GONE

        val fragmentManager = childFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()

        val pipFragment = "Live1v1RoomVideoStagePipFragment"
        val mainFragment = "Live1v1RoomVideoStageFragment"

        // Both stage tags are removed in one transaction regardless of mode, and then the fragment
        // for the new state is added. Leaving PiP in voice mode adds nothing; the voice stage has
        // its own tag and is not touched.
        listOf(
            pipFragment,
            mainFragment
        ).forEach {
            fragmentManager.findFragmentByTag(it)?.let { fragment ->
                beginTransaction.remove(fragment)
            }
        }

        // Entering PiP puts the frame fragment into ViewIds.pip; leaving PiP in any non-voice mode
        // restores the full video stage.
        if (isInPictureInPictureMode) {
            beginTransaction.add(
                ViewIds.pip,
                CallVideoFrameFragment.newInstance(mMemberId),
                pipFragment
            )
        } else if (mRoomMode != LiveMode.LIVE_1V1_VOICE.value) {
            beginTransaction.add(
                ViewIds.video,
                CallVideoStageFragment.newInstance(mMemberId),
                mainFragment
            )
        }

        beginTransaction.commit()
    }

    private fun isRoleEarn(): Boolean {
        // Role 2 is the earning side: it sees diamond earnings and no recharge icon.
        return mUserRole == 2
    }

    override fun onResume() {
        super.onResume()
        // A resume that was not preceded by a save leaves keep-alive unchanged.
        if (isExecuteOnSaveInstanceState) {
            mRoomViewModel.setKeepAlive(true)
            isExecuteOnSaveInstanceState = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isExecuteOnSaveInstanceState = true
        // Keep-alive stays off from the save until the next onResume.
        mRoomViewModel.setKeepAlive(false)
    }

    override fun onStop() {
        super.onStop()
        // Stopping while in PiP is treated as a hang-up, so tracking runs and the activity
        // finishes.
        if (inPip) {
            CallLogger.logger.d(TAG, "onStop :: pipExit")
            hangUp()
        }
    }

    private fun showRechargeTip() {
        // Shown at most once per fragment instance. The view starts shifted left by its own width
        // and slides to 0 over 1000 ms; if the width is still 0, it simply appears in place.
        if (mRechargeTipShow) return
        mRechargeTipShow = true
        mBinding.rechargeTipView.translationX = -mBinding.rechargeTipView.width.toFloat()
        mBinding.rechargeTipView.visibility = View.VISIBLE
        mBinding.rechargeTipView.animate()
            .translationX(0f)
            .setDuration(1000)
            .start()
    }

    /**
     * Lets analytics tell modes apart while keeping the same class.
     */
    override val screenName: String get() {
        // For example, mode 2 gives "2/com.jalralio.feature.live.room1v1.ui.room.CallVideoFragment".
        return mRoomMode.toString() + "/" + CallVideoFragment::class.java.name
    }

    /**
     * Works like Koin's viewModel delegate, but resolves from the linked scope. The call is logged
     * only when debug logging is on. With LazyThreadSafetyMode.NONE there is no locking, so the
     * first read should happen on a single thread.
     */
    private fun scopeViewModel(
        qualifier: Qualifier? = null,
        ownerProducer: () -> ViewModelStoreOwner,
        extrasProducer: (() -> CreationExtras)? = null,
        parameters: ParametersDefinition? = null
    ): Lazy<LiveRoomViewModel> {
        if (DebugConfig.get().isLogEnabled()) {
            logKoin(
                getKoin().logger,
                Level.DEBUG,
                "${logPrefix()}, scopeViewModel:: qualifier:$qualifier,ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        return lazy(LazyThreadSafetyMode.NONE) {
            getScopeViewModel(qualifier, ownerProducer, extrasProducer, parameters)
        }
    }

    @OptIn(KoinInternalApi::class)
    private fun getScopeViewModel(
        qualifier: Qualifier?,
        ownerProducer: () -> ViewModelStoreOwner,
        extrasProducer: (() -> CreationExtras)?,
        parameters: ParametersDefinition?
    ): LiveRoomViewModel {
        if (DebugConfig.get().isLogEnabled()) {
            logKoin(
                getKoin().logger,
                Level.DEBUG,
                "${logPrefix()}, getScopeViewModel:: ownerProducer:$ownerProducer,extrasProducer:$extrasProducer,parameters:$parameters"
            )
        }
        // The store comes from the owner passed in, which is this fragment. The extras default to
        // the fragment's own default creation extras.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: defaultViewModelCreationExtras
        // Passing the linked scope lets the view model's dependencies be found in the scopes of
        // parent fragments.
        return resolveViewModel(
            LiveRoomViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = getScopeLinkParent(),
            parameters = parameters
        )
    }

    /**
     * Resolves this fragment's scope and links it to the scopes of its parent fragments.
     */
    private fun getScopeLinkParent(): Scope {
        logKoin(getKoin().logger, Level.DEBUG, "${logPrefix()}, getScopeLinkParent::")
        // The walk starts at this fragment's scope and climbs the parentFragment chain to the top.
        var currentScope = getKoinScope()
        var parent = parentFragment
        while (parent != null) {
            // Only parents that expose a scope through AndroidScopeComponent or KoinScopeComponent
            // count; a root scope is skipped.
            val parentScope = when (parent) {
                is AndroidScopeComponent -> parent.scope
                is KoinScopeComponent -> parent.scope
                else -> null
            }
            if (parentScope != null && !parentScope.isRoot) {
                // While the current scope is still root, the first non-root ancestor scope is
                // adopted instead of linked. For example, with own scope root, parent scope a and
                // grandparent scope b: current becomes a, and a is then linked to b unless it
                // already holds b.
                if (currentScope.isRoot) {
                    if (DebugConfig.get().isLogEnabled()) {
                        logKoin(
                            getKoin().logger,
                            Level.DEBUG,
                            "${logPrefix()}, getScopeLinkParent:: findPrentScope currentScope is root ,set current lastScope ,currentScope=$parentScope"
                        )
                    }
                    currentScope = parentScope
                } else if (!containsScope(currentScope, parentScope)) {
                    currentScope.linkTo(parentScope)
                    if (DebugConfig.get().isLogEnabled()) {
                        logKoin(
                            getKoin().logger,
                            Level.DEBUG,
                            "${logPrefix()}, getScopeLinkParent:: findPrentScope link lastScope ,currentScope=$currentScope, lastScope=$parentScope"
                        )
                    }
                }
            }
            parent = parent.parentFragment
        }
        if (DebugConfig.get().isLogEnabled()) {
            logKoin(
                getKoin().logger,
                Level.DEBUG,
                "${logPrefix()}, getScopeLinkParent:: currentFragment=$this,scope=$currentScope"
            )
        }
        return currentScope
    }

    // Reads the scope's linked scopes through reflection; the field is looked up by its shrunk name
    private fun containsScope(currentScope: Scope, linkScope: Scope): Boolean {
        try {
            // The list of linked scopes is read from the scope's private field.
            val declaredField = Scope::class.java.getDeclaredField("e")
            declaredField.isAccessible = true
            // Any exception, such as a missing field or a failed cast, is logged and returns
            // false, and the caller then links the scope.
            val isContains = (declaredField.get(currentScope) as ArrayList<*>).contains(linkScope)
            if (DebugConfig.get().isLogEnabled()) {
                logKoin(
                    currentScope.getKoin().logger,
                    Level.DEBUG,
                    "${logPrefix()}, containsScope :: currentScope:$currentScope,linkScope:$linkScope, isContains=$isContains"
                )
            }
            return isContains
        } catch (e: Exception) {
            logKoin(
                currentScope.getKoin().logger,
                Level.ERROR,
                "${logPrefix()}, containsScope :: error, e=$e"
            )
            return false
        }
    }

    private fun logKoin(logger: Logger, level: Level, msg: String) {
        // The message is displayed only when the logger's configured level lets this level
        // through.
        if (logger.isAt(level)) {
            logger.display(level, msg)
        }
    }
}
