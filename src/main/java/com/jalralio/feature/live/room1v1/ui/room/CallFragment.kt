/*
 * Runs the screen for a one-to-one voice or video call. The call parameters packed by newInstance
 * are read when the view is first created: the room is entered through the shared room view model
 * and the room notice is requested. Then a background, a top bar and one stage child fragment are
 * added, and three flow collectors plus listeners are wired. The collectors fill in the title,
 * close the activity on stop or finish events, and show the notice with a gift image. Keep-alive
 * on the room view model is switched off when state is saved and back on at the next resume.
 */
package com.jalralio.feature.live.room1v1.ui.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import call.CallLogger
import live.evaluate.DrawableIds
import app.res.primary.ViewIds
import call.viewmodel.CallViewModel
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room1v1.ui.room.stage.CallVideoStageFragment
import com.jalralio.feature.live.room1v1.ui.room.stage.CallVoiceStageFragment
import com.jalralio.feature.live.room1v1.ui.room.topview.CallTopFragment
import app.ui.binding9.StateLayoutBinding
import app.util2.isFragmentAlive
import gift.res.GiftResRepository
import image.loadUrl
import kotlinx.coroutines.launch
import app.live.pk.PkEvent
import liveroom.LiveRoomViewModel
import ui.state2.NoticeState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.live.model2.LiveRoomConfig as LiveRoomConfig2
import com.obrovan.live_enter_room_effect.ui.scopeViewModel
import text.StringUtils
import tracking.OneToOneTracker

class CallFragment : BaseLiveContainerFragment(), AlsScreen {

    companion object {
        private val TAG = CallFragment::class.java.simpleName

        /**
         * These keys are written by newInstance and read back in initData, so the two must stay in
         * step.
         */
        const val ARG_MODE = "arg_mode"
        const val ARG_ROOM_ID = "arg_room_id"
        const val ARG_LIVE_ID = "arg_live_id"
        const val ARG_MEMBER_ID = "arg_member_id"
        const val ARG_ENTER_ROOM_EXT = "arg_enter_room_ext"

        /**
         * Puts the call parameters in the arguments bundle, where the framework keeps them when it
         * recreates the fragment.
         */
        fun newInstance(
            roomId: Long,
            liveId: Long,
            roomMode: Int,
            memberId: String?,
            enterRoomExt: EnterRoomExt?
        ) = CallFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_MODE, roomMode)
                putLong(ARG_ROOM_ID, roomId)
                putLong(ARG_LIVE_ID, liveId)
                putString(ARG_MEMBER_ID, memberId)
                // EnterRoomExt is stored as Serializable and read back with a safe cast, so a
                // missing or other-typed value becomes null.
                putSerializable(ARG_ENTER_ROOM_EXT, enterRoomExt)
            }
        }
    }

    // 是否在onSaveInstanceState中执行过了
    private var isExecuteOnSaveInstanceState = false

    /**
     * The mode is compared only with LiveMode.LIVE_1V1_VOICE.mode; any other value gets the video
     * stage in initModules.
     */
    private var mRoomMode: Int = 0

    private var mRoomId: Long = 0

    private var mLiveId: Long = 0

    private var mMemberId: String? = null

    /**
     * Room-wide state comes from scopeViewModel, while the notice state comes from a Koin view
     * model owned by this fragment.
     */
    private val mRoomViewModel: LiveRoomViewModel by scopeViewModel()

    private val mLive1v1RoomViewModel: CallViewModel by viewModel()

    private var _binding: StateLayoutBinding? = null

    /**
     * _binding is only ever assigned here and never cleared, so this throws only if used before
     * onCreateView inflates.
     */
    private val mBinding get() = _binding!!

    private fun initBackgroundImg() {
        mBinding.root.setBackgroundResource(DrawableIds.call_live_room_bg)
    }

    private fun initData() {
        // Bundle.getInt returns 0 for a missing key, so the voice fallback applies only when
        // arguments itself is null.
        mRoomMode = arguments?.getInt(ARG_MODE) ?: LiveMode.LIVE_1V1_VOICE.mode
        mRoomId = arguments?.getLong(ARG_ROOM_ID) ?: 0
        mLiveId = arguments?.getLong(ARG_LIVE_ID) ?: 0
        mMemberId = arguments?.getString(ARG_MEMBER_ID)
        val enterRoomExt = arguments?.getSerializable(ARG_ENTER_ROOM_EXT) as? EnterRoomExt
        mRoomViewModel.enterLiveRoom(
            mRoomMode, mLiveId, mRoomId, LiveRoomConfig2(
                enterRoomExt,
                callType = OneToOneTracker.pendingOperate
            )
        )

        // The result comes back through roomNoticeFlow, collected in initViewModel.
        mLive1v1RoomViewModel.getRoomNotice(mRoomId, mLiveId, mRoomMode)

        CallLogger.logger.d(
            TAG,
            "mRoomMode=$mRoomMode liveId=$mLiveId roomId=$mRoomId memberId=$mMemberId"
        )
    }

    private fun initListener() {
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Consumes back presses without leaving the call
                override fun handleOnBackPressed() {
                    if (this@CallFragment.isFragmentAlive()) {
                        this@CallFragment.isAdded
                    }
                }
            })
        // Tapping the avatar hangs up: it reports "0" while a game is still loading and "1"
        // otherwise, sends the hang-up event, then finishes the activity.
        mBinding.ivAvatar.setOnClickListener {
            Analytics.instance().trackApmMonitor("live_room", "live_1v1_end", if (mRoomViewModel.isGameLoading()) "0" else "1") {
                put("call_type", OneToOneTracker.pendingOperate.toString())
                put(
                    "action", "hang_up"
                )
            }
            OneToOneTracker.trackHandUp(
                mRoomMode.toString(),
                mMemberId.toString(),
                mRoomId.toString(),
                mLiveId.toString()
            )
            activity?.finish()
        }
    }


    private fun initModules() {
        childFragmentManager.run {
            // Each tag is looked up first so that a child fragment already restored by the manager
            // is not added a second time.
            var fragment = findFragmentByTag("Live1v1RoomTopFragment")
            if (fragment == null || !fragment.isAdded) {
                beginTransaction().add(
                    ViewIds.topContainer,
                    CallTopFragment.newInstance(mMemberId),
                    "Live1v1RoomTopFragment"
                ).commit()
            }

            // For example, voice mode fills voiceStageContainer; a video mode or any unknown mode
            // fills videoStageContainer.
            if (mRoomMode == LiveMode.LIVE_1V1_VOICE.mode) {
                fragment = findFragmentByTag("Live1v1RoomVoiceStageFragment")
                if (fragment == null || !fragment.isAdded) {
                    beginTransaction().add(
                        ViewIds.voiceStageContainer,
                        CallVoiceStageFragment.newInstance(mMemberId),
                        "Live1v1RoomVoiceStageFragment"
                    ).commit()
                }
            } else {
                fragment = findFragmentByTag("Live1v1RoomVideoStageFragment")
                if (fragment == null || !fragment.isAdded) {
                    beginTransaction().add(
                        ViewIds.videoStageContainer,
                        CallVideoStageFragment.newInstance(mMemberId),
                        "Live1v1RoomVideoStageFragment"
                    ).commit()
                }
            }
        }
    }

    /**
     * This runs once per fragment instance because onCreateView guards it, so listeners and
     * collectors are not registered twice.
     */
    private fun initView() {
        initBackgroundImg()
        initModules()
        initViewModel()
        initListener()
    }

    private fun initViewModel() {
        // launchWhenStarted pauses the block while the lifecycle is below STARTED. Each inner
        // launch collects on its own, so one endless collect does not block the others.
        lifecycleScope.launchWhenStarted {
            launch {
                mRoomViewModel.getCurrentTitleFlow().collect { curentMap ->
                    mBinding.flAvatar.visibility = if (StringUtils.isEmpty(curentMap)) View.GONE else View.VISIBLE
                    mBinding.tvName.text = curentMap ?: ""
                    mBinding.flAvatar.setOnClickListener {
                    }
                }
            }

            launch {
                mRoomViewModel.finishFlow.collect { liveClosedMsg ->
                    CallLogger.logger.d(TAG, "liveClosedMsg :: $liveClosedMsg")
                    // Only LiveStopped and Finish close the screen, with the event's toString as
                    // the action. Every other event is logged and ignored.
                    when (liveClosedMsg) {
                        is PkEvent.LiveStopped, is PkEvent.Finish -> {
                            Analytics.instance().trackApmMonitor(
                                "live_room", "live_1v1_end", if (mRoomViewModel.isGameLoading()) "0" else "1"
                            ) {
                                put("call_type", OneToOneTracker.pendingOperate.toString())
                                put(
                                    "action",
                                    liveClosedMsg.toString()
                                )
                            }
                            activity?.finish()
                        }
                        else -> {
                        }
                    }
                }
            }
            launch {
                mLive1v1RoomViewModel.roomNoticeFlow.collect { state ->
                    if (state is NoticeState.Notice) {
                        mBinding.stateText.text = state.notice
                        // The gift image is looked up by the count as a string, for example count
                        // 3 gives the key "3". When no URL is found, the image shown before stays
                        // in place.
                        val giftResUrl = GiftResRepository.getGiftImage(
                            state.count.toString()
                        )
                        if (!giftResUrl.isNullOrEmpty()) {
                            mBinding.ivStatus.loadUrl(url = giftResUrl, animPlay = true)
                        }
                    }
                }
            }
        }
    }

    override val screenName: String get() {
        // For example, mode 1 gives "1/com.jalralio.feature.live.room1v1.ui.room.CallFragment".
        return "$mRoomMode/${CallFragment::class.java.name}"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept across view recreation, so the room is entered and modules are added
        // only on the first call.
        if (_binding == null) {
            _binding = StateLayoutBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return _binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Keep-alive is turned back on only if state was saved since the last resume, so a normal
        // resume leaves it untouched.
        if (isExecuteOnSaveInstanceState) {
            mRoomViewModel.setKeepAlive(true)
            isExecuteOnSaveInstanceState = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isExecuteOnSaveInstanceState = true
        // Saving state usually means the screen is going to the background or being recreated, so
        // keep-alive is turned off until onResume restores it.
        mRoomViewModel.setKeepAlive(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the root by the left, right and bottom system-bar insets. The top padding is set to
        // zero, so the content can draw under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, 0, insets.right, insets.bottom)
            windowInsets
        }
    }
}
