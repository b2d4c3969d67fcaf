package com.jalralio.feature.live.room1v1.ui.match

import app.res.primary.PermissionRequester
import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.util2.AppUtils
import app.ui.binding9.ProfileBinding
import call.CallDrawable
import call.CallLogger
import call.CallModule
import call.CallString
import app.res.primary.ViewIds
import tracking.OneToOneTracker
import app.livematch.CallMatchViewModel
import ui.state2.FetchState
import ui.click.DebouncedClickListener
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.base.media.imageloader.ImageScaleType
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room1v1.bean.CallMatchFlipCameraEvent
import com.jalralio.feature.live.room1v1.constant.CallOperate
import com.jalralio.feature.live.room1v1.constant.CallType
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.download.DownloadData
import app.download.DownloadListenerAdapter
import app.download.DownloadManager
import app.download.DownloadTask
import app.base.EventBusUtil
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.live.pip.LiveRoomPipUtils
import app.member.info.MemberInfoManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res.primary.PermissionModule
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.router.Router
import app.core2.ViewClickUtils

class CallMatchVideoFragment : Fragment(), AlsScreen {
    private var _binding: ProfileBinding? = null
    /**
     * Throws if it is read before onCreateView has inflated the binding.
     */
    private val mBinding get() = _binding!!
    private var inPip = false
    private var mediaPlayer: MediaPlayer? = null
    private val mLive1V1MatchViewModel by viewModel<CallMatchViewModel>()
    private var mRoomMode = 0
    private var mCallType = 0
    private var mOperate = 0
    private var mNickName = ""
    private var mAvatar = ""
    private var mTargetId = ""
    private var mLocation = ""
    private var mUserRole = 0
    private var mSex = 0
    private var mAge = 0
    private var mActionDescription = ""
    private var mCameraIsOpen = true
    private var isCameraFacing = true
    private var mProcessorType: String? = null
    private val mHandler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        if (AppUtils.isFragmentAlive(this)) {
            activity?.finish()
        }
    }

    /**
     * 埋点 screen_name
     */
    override val screenName: String get() {
        // For example, call type 1 and mode 2 give "1/2/" followed by the fully qualified class
        // name.
        return "${mCallType}/${mRoomMode}/${CallMatchVideoFragment::class.java.name}"
    }

    /**
     * 呼叫方挂断，被叫方拒绝
     */
    private fun hangUp() {
        // CALLING means this side placed the call, so the action is a hang-up. Otherwise it is a
        // refusal of an incoming invite. Either way mOperate is set before startCall, so the state
        // collector can see that this is not an accept.
        if (mCallType == CallType.CALLING.value) {
            //呼叫中 点击了挂断
            mOperate = CallOperate.HANG_UP.value
            OneToOneTracker.trackCallCancel(
                CallOperate.HANG_UP.value,
                mRoomMode.toString(),
                mTargetId, mNickName
            )
        } else {
            mOperate = CallOperate.REFUSE.value
            OneToOneTracker.trackCallRefuse(
                CallOperate.REFUSE.value,
                mRoomMode.toString(),
                mTargetId, mNickName, true
            )
        }
        mLive1V1MatchViewModel.live1v1CallOperate(mTargetId, mRoomMode, mOperate)
    }

    /**
     * 获取界面数据
     */
    private fun initData() {
        // Missing keys fall back to 0 for ints and "" for strings.
        arguments?.let {
            mRoomMode = it.getInt(LIVE_CALL_MODE)
            mCallType = it.getInt(LIVE_CALL_TYPE)
            mNickName = it.getString(LIVE_CALL_TARGET_NICKNAME) ?: ""
            mAvatar = it.getString(LIVE_CALL_TARGET_AVATAR) ?: ""
            mTargetId = it.getString(LIVE_CALL_TARGET_ID) ?: ""
            mUserRole = it.getInt(LIVE_CALL_USER_ROLE)
            mActionDescription = it.getString(LIVE_CALL_ACTION_DESCRIPTION) ?: ""
        }
        CallLogger.logger.d(
            TAG,
            "initData: $mRoomMode $mCallType $mNickName $mAvatar $mTargetId $mUserRole $mActionDescription"
        )
        mProcessorType = "faceunity"
        // The callback checks that the fragment is still alive before setTargetInfo touches the
        // binding. The fetched avatar and nickname only fill values that the arguments left empty.
        MemberInfoManager.fetchMember(mTargetId) { success, info, bean ->
            if (success && AppUtils.isFragmentAlive(this)) {
                mLocation = bean?.location_name ?: ""
                mSex = bean?.sex ?: 0
                mAge = bean?.age ?: 0
                if (mAvatar.isEmpty()) {
                    mAvatar = bean?.avatar_url ?: ""
                }
                if (mNickName.isEmpty()) {
                    mNickName = bean?.nickname ?: ""
                }
                setTargetInfo()
            }
        }
    }

    /**
     * 两分钟后自动关闭页面
     */
    private fun initDismissTimer() {
        // 120 * 1000 = 120000 ms, two minutes. The callback is removed in onDestroy.
        mHandler.postDelayed(runnable, 120 * 1000)
    }

    /***
     * 设置返回键及各按钮的点击监听
     */
    private fun initListener() {
        // An enabled callback with an empty body consumes the back press, so back does nothing
        // here. It is bound to viewLifecycleOwner and is removed with the view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (AppUtils.isFragmentAlive(this@CallMatchVideoFragment) && isAdded) {
                        //拦截返回键，不做处理
                    }
                }
            }
        )
        ViewClickUtils.setSafeClickListener(mBinding.minIcon) {
            LiveRoomPipUtils.enterPip(
                this.activity,
                120,
                161
            )
        }

        ViewClickUtils.setSafeClickListener(mBinding.flipCameraIv) {
            //翻转摄像头
            EventBusUtil.post(
                CallMatchFlipCameraEvent()
            )
            // The flag must track the real facing, because it is handed to the camera fragment
            // created on each picture-in-picture switch.
            isCameraFacing = !isCameraFacing
            CallModule.cameraFront = isCameraFacing
        }
        ViewClickUtils.setSafeClickListener(mBinding.closeCameraIv) {
            //开关摄像头
            if (mCameraIsOpen) {
                mBinding.tvAge.visibility = View.VISIBLE
                mBinding.closeCameraIv.setImageResource(CallDrawable.ic_camera_off)
            } else {
                mBinding.tvAge.visibility = View.GONE
                mBinding.closeCameraIv.setImageResource(CallDrawable.ic_camera_on)
            }
            mCameraIsOpen = !mCameraIsOpen
            CallModule.cameraOpen = mCameraIsOpen
        }
        mBinding.ivCover.setOnClickListener {
            /*点击了挂断或拒绝*/
            hangUp()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.ivBadge.setOnClickListener {
            /*点击了接听*/
            mOperate = CallOperate.ACCEPT.value
            requestPermission(mRoomMode) { isGranted ->
                if (isGranted) {
                    CallModule.roomJoined = true
                    mLive1V1MatchViewModel.live1v1CallOperate(mTargetId, mRoomMode, CallOperate.ACCEPT.value)
                } else {
                    OneToOneTracker.trackCallAccept(
                        CallOperate.ACCEPT.value,
                        mRoomMode.toString(),
                        mTargetId, mNickName, false, true, "do not have permission"
                    )
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.ivAvatar.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // A result that is not a DialogFragment is ignored, and navigation exceptions are
                // only printed.
                try {
                    (Router.navigateWithParams(
                        "/live/processor/setting",
                        "live_mode" to LiveMode.LIVE_1V1_VIDEO.value.toString(),
                        "processor_type" to mProcessorType
                    ) as? DialogFragment)
                        ?.show(childFragmentManager, "BeautySettingFragment")

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 循环播放本地音频
     * @param localPath 本地文件路径
     */
    private fun initMediaPlayer(localPath: String?) {
        try {
            // A null or empty path plays nothing.
            if (!TextUtils.isEmpty(localPath)) {
                // MediaPlayer.create returns null when it cannot open the file, hence the safe
                // calls.
                mediaPlayer = MediaPlayer.create(context, Uri.parse(localPath))
                mediaPlayer?.isLooping = true
                mediaPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * 下载背景音乐并播放
     */
    private fun initMp3Source() {
        DownloadManager.engine.enqueue(
            DownloadData(
                url = "https://cdn.example/upload/files/love_video_match.mp3",
                downloadPriority = TaskCategoryPriority.GIFT_SPECIAL_RES,
                type = "live_1v1_bg_music",
                source = "1v1_match"
            ), object : DownloadListenerAdapter() {
                override fun onRetry(task: DownloadTask) {
                    // Playback is started from this callback, and skipped once the fragment is
                    // gone.
                    if (!AppUtils.isFragmentAlive(this@CallMatchVideoFragment)) return
                    super.onRetry(task)
                    CallLogger.logger.d(TAG, "completed: ${task.file?.absolutePath}")
                    initMediaPlayer(task.file?.absolutePath)
                }
            })
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initView() {
        if (LiveRoomPipUtils.canEnterPip()) {
            mBinding.minIcon.visibility = View.VISIBLE
        } else {
            mBinding.minIcon.visibility = View.GONE
        }
        if (mRoomMode == LiveMode.LIVE_1V1_VIDEO.value) {
            mBinding.ivAvatar.visibility = View.VISIBLE
            childFragmentManager.commit {
                // Front camera (true), matching the initial isCameraFacing.
                add(
                    ViewIds.camera_full_container,
                    CallMatchCameraFragment.newInstance(true),
                    "CallMatchCameraFragmentFull"
                )
            }
        } else {
            mBinding.ivAvatar.visibility = View.GONE
            // The 50x50 resize with radius 25, half the side, renders the avatar as a circle.
            ImageLoader.loadUrlOptions(
                mBinding.ivArrow,
                mAvatar.plus("?x-oss-process=image/resize,m_lfit,h_50,w_50"),
                cornerRadius = 25,
                scaleType = ImageScaleType.CENTER_CROP
            )
        }
        // The caller gets no accept button. The callee gets one, and the camera toggle is hidden
        // for the callee.
        if (mCallType == CallType.CALLING.value) {
            mBinding.tvStatus.text = I18nResources.getFragmentString(
                this,
                CallString.calling_tip
            )
            mBinding.ivBadge.visibility = View.GONE
        } else {
            if (mRoomMode == LiveMode.LIVE_1V1_VIDEO.value) {
                mBinding.tvStatus.text = I18nResources.getFragmentString(
                    this,
                    CallString.video_call_invite
                )
            } else {
                mBinding.tvStatus.text = I18nResources.getFragmentString(
                    this,
                    CallString.call_invite
                )
            }
            mBinding.ivBadge.visibility = View.VISIBLE
            mBinding.closeCameraIv.visibility = View.GONE
        }
        if (mActionDescription.isNotEmpty()) {
            mBinding.tvName.text = mActionDescription
            mBinding.tvName.visibility = View.VISIBLE
        } else {
            mBinding.tvName.visibility = View.GONE
        }
        // Role 1 gets its own text colour for the description. Every other role shares the second
        // colour.
        if (mUserRole == 1) {
            mBinding.tvName.setTextColor(Color.parseColor("#ffFEDB43"))
        } else {
            mBinding.tvName.setTextColor(Color.parseColor("#ffE799FF"))
        }
    }

    private fun initViewModel() {
        lifecycleScope.launch {
            // Each Success or Error emission finishes the activity. Any other state returns from
            // this emission only and keeps collecting. The collector runs in the fragment's
            // lifecycleScope, not the view's.
            mLive1V1MatchViewModel.state.collect {
                when (it) {
                    is FetchState.Success -> {
                        // Only an accept joins the room. A hang-up or refusal reaches the finish
                        // call with no delay.
                        if (mOperate == CallOperate.ACCEPT.value) {
                            OneToOneTracker.trackCallAccept(
                                CallOperate.ACCEPT.value,
                                mRoomMode.toString(),
                                mTargetId, mNickName, true, true, "success"
                            )
                            CallModule.acceptInvite(
                                it.data.liveId,
                                it.data.roomId,
                                it.data.mode,
                                mTargetId,
                                mUserRole
                            )
                            // Waits 1000 ms after acceptInvite before the activity is finished.
                            delay(1000)
                        }
                    }

                    is FetchState.Fail -> {
                        CallLogger.logger.e(TAG, it.error)
                        if (mOperate == CallOperate.ACCEPT.value) {
                            OneToOneTracker.trackCallAccept(
                                CallOperate.ACCEPT.value,
                                mRoomMode.toString(),
                                mTargetId, mNickName, false, true, it.error
                            )
                        }
                        delay(1000)
                    }

                    else -> {
                        return@collect
                    }
                }
                activity?.finish()
            }
        }
    }

    private fun requestPermission(roomMode: Int, callback: (Boolean) -> Unit) {
        // A video call needs both microphone and camera, and any other mode needs only the
        // microphone.
        val modules: Array<PermissionRequester> = if (roomMode == LiveMode.LIVE_1V1_VIDEO.value) {
            arrayOf(
                RecordAudioPermissionGroup.RecordAudioLiveGroup,
                CameraPermissionModule.LivePermission2
            )
        } else {
            arrayOf(RecordAudioPermissionGroup.RecordAudioLiveGroup)
        }
        PermissionModule.logger.requestModulePermissions(requireContext(), modules) {
            // Callbacks are dropped once the fragment is no longer alive, so the caller never
            // touches a dead view.
            onGranted { _ ->
                if (AppUtils.isFragmentAlive(this@CallMatchVideoFragment)) {
                    callback(true)
                }
            }
            // The caller is told of the denial first, then the denied permissions are requested
            // again.
            onDenied { deniedPermissions ->
                if (AppUtils.isFragmentAlive(this@CallMatchVideoFragment)) {
                    callback(false)
                    PermissionModule.logger.requestPermissions(
                        requireContext(),
                        deniedPermissions.toTypedArray(),
                        null
                    )
                }
            }
        }
    }


    private fun setTargetInfo() {
        // The footer is shown only for a non-empty location and is never hidden again here.
        if (mLocation.isNotEmpty()) {
            mBinding.llFooter.visibility = View.VISIBLE
            mBinding.tvFooter.text = mLocation
        }
        mBinding.tvDesc.text = mNickName
        mBinding.sexAgeView.updateSexAge(
            mSex,
            mAge
        )
        mBinding.avatarView.setAvatar(mAvatar, true)
        mBinding.avatarView.setAvatarBorderVisible(0)
        mBinding.avatarView.setLivingStatusVisible(0)
        mBinding.avatarView.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // _binding is never cleared in this fragment, so a recreated view reuses the first
        // binding's root and the init steps run only once per fragment instance. initData must run
        // before initView, because initView reads the mode, call type, avatar and description that
        // it loads.
        if (_binding == null) {
            _binding = ProfileBinding.inflate(inflater, container, false)
            initData()
            initView()
            initListener()
            initViewModel()
            initDismissTimer()
            initMp3Source()
        }
        return _binding?.root
    }

    /**
     * Stops the looping music, resets call state and cancels the two-minute auto-close.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        CallModule.resetState()
        mHandler.removeCallbacks(runnable)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(
            this,
            hidden
        )
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        CallLogger.logger.d(TAG, "onPictureInPictureModeChanged: $isInPictureInPictureMode")
        inPip = isInPictureInPictureMode
        mBinding.flOverlay.visibility = if (isInPictureInPictureMode) View.VISIBLE else View.GONE
        // Both camera fragments are removed by tag and one is added, all in one transaction, so
        // only one camera view exists after the switch. The tags must match the one added in
        // initView.
        childFragmentManager.commit {
            val needRemoves = listOf<String>(
                "CallMatchCameraFragmentFull",
                "CallMatchCameraFragmentPip",
            )
            needRemoves.forEach {
                val currentFragment = childFragmentManager.findFragmentByTag(it)
                currentFragment?.let { fragment ->
                    remove(fragment)
                }
            }
            if (isInPictureInPictureMode) {
                add(
                    ViewIds.camera_pip_container,
                    CallMatchCameraFragment.newInstance(isCameraFacing),
                    "CallMatchCameraFragmentPip"
                )
            } else {
                add(
                    ViewIds.camera_full_container,
                    CallMatchCameraFragment.newInstance(isCameraFacing),
                    "CallMatchCameraFragmentFull"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the page while in picture-in-picture is treated as a hang-up or refusal,
        // depending on the call type.
        if (inPip) {
            CallLogger.logger.d(TAG, "onStop :: pipExit")
            //画中画模式下离开页面时挂断
            hangUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        internal val TAG: String = CallMatchVideoFragment::class.java.simpleName

        const val LIVE_CALL_MODE = "mode"
        const val LIVE_CALL_TYPE = "call_type"
        const val LIVE_CALL_TARGET_NICKNAME = "nickname"
        const val LIVE_CALL_TARGET_AVATAR = "avatar"
        const val LIVE_CALL_TARGET_ID = "target_id"
        const val LIVE_CALL_USER_ROLE = "user_role"
        const val LIVE_CALL_ACTION_DESCRIPTION = "action_description"

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            mode: Int,
            callType: Int,
            nickname: String? = null,
            avatar: String? = null,
            targetId: String? = null,
            userRole: Int = 0,
            actionDescription: String? = null,
        ) = CallMatchVideoFragment().apply {
            // Null strings are stored as null, and initData turns them into "".
            arguments = Bundle().apply {
                putInt(LIVE_CALL_MODE, mode)
                putInt(LIVE_CALL_TYPE, callType)
                putString(LIVE_CALL_TARGET_NICKNAME, nickname)
                putString(LIVE_CALL_TARGET_AVATAR, avatar)
                putString(LIVE_CALL_TARGET_ID, targetId)
                putInt(LIVE_CALL_USER_ROLE, userRole)
                putString(LIVE_CALL_ACTION_DESCRIPTION, actionDescription)
            }
        }
    }
}
