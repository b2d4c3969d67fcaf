/*
 * Shows the full-screen screen for a one-to-one audio or video call, either an outgoing call the
 * user is placing or an incoming invite they can answer or refuse. The mode, call type and
 * target's nickname, avatar and id come from the arguments and decide the layout, the permissions
 * requested and whether a mirrored camera preview is built. Hang-up and answer taps send an
 * operation through the view model, whose state flow then reports the call, joins the room on a
 * successful accept and finishes the activity. Background music is downloaded and looped while the
 * screen is shown, and a two-minute timer closes the activity if nothing ends the call first.
 */
package com.jalralio.feature.live.room1v1.ui.match

import app.res.primary.PermissionRequester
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
import androidx.lifecycle.lifecycleScope
import call.CallLogger
import call.CallModule
import call.R
import camera.CameraController
import media.camera.CameraFactory
import ui.click.DebouncedClickListener
import com.obrovan.base.analysis.event.AlsScreen
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.base.media.imageloader.ImageScaleType
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room1v1.constant.CallOperate
import com.jalralio.feature.live.room1v1.constant.CallType
import app.ui.binding9.ContentBinding
import app.download.DownloadData
import app.download.DownloadListenerAdapter
import app.download.DownloadManager
import app.download.DownloadTask
import app.beauty.faceunity.FaceunityStrategy
import app.i18n.I18nResources
import app.image.ImageLoader
import kotlinx.coroutines.delay
import app.livematch.CallMatchViewModel
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.module.ModulePermission
import app.res.primary.PermissionModule
import app.processor.VideoProcessor
import app.media2.ProcessorRegistry
import app.router.Router
import tracking.OneToOneTracker
import ui.state2.FetchState
import app.util2.AppUtils
import app.core2.ViewClickUtils

/**
 * Reports itself to analytics through screenName, built from the call type, room mode and class
 * name.
 */
class CallMatchFragment : Fragment(), AlsScreen {

    private var _binding: ContentBinding? = null
    /**
     * Non-null view of the binding; only valid after onCreateView has inflated it.
     */
    private val mBinding: ContentBinding
        get() = _binding!!

    private var mCallType: Int = 0

    private var mCamera: CameraController? = null
    private var mediaPlayer: MediaPlayer? = null

    private var mProcessor: VideoProcessor? = null

    private var mProcessorType: String? = null

    /**
     * Last operation chosen by the user; the state collector reads it to decide whether a success
     * means an accepted call to join or just a finished call.
     */
    var mOperate: Int = 0

    private val mLive1V1MatchViewModel: CallMatchViewModel by viewModel()

    var mRoomMode: Int = 0

    /**
     * 昵称
     */
    var mNickName: String = ""

    /**
     * 头像
     */
    private var mAvatar: String = ""

    /**
     * 用户ID
     */
    var mTargetId: String = ""

    /**
     * Main-thread handler that runs the auto-dismiss runnable and has it removed again in
     * onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * Fired by the dismiss timer; finishes the host activity only if the fragment is still alive
     * at that moment.
     */
    private val runnable = Runnable {
        if (AppUtils.isFragmentAlive(this)) {
            activity?.finish()
        }
    }

    companion object {
        val TAG = CallMatchFragment::class.java.simpleName

        const val LIVE_CALL_MODE: String = "mode"
        const val LIVE_CALL_TYPE: String = "call_type"
        const val LIVE_CALL_TARGET_NICKNAME: String = "nickname"
        const val LIVE_CALL_TARGET_AVATAR: String = "avatar"
        const val LIVE_CALL_TARGET_ID: String = "target_id"

        /**
         * 带走的字段为 [LIVE_CALL_MODE]， 取值于 [LiveMode]
         * 带走的字段为 [LIVE_CALL_TYPE]， 取值于 [CallType]
         *
         * @param mode Int
         * @param type Int
         * @param nickname String?
         * @param avatar String?
         * @param targetId String?
         * @return CallMatchFragment
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            mode: Int,
            type: Int,
            nickname: String? = null,
            avatar: String? = null,
            targetId: String? = null
        ): CallMatchFragment {
            // Null strings are stored as null here; initData turns them into empty strings when
            // reading them back.
            val fragment = CallMatchFragment()
            val bundle = Bundle()
            bundle.putInt(LIVE_CALL_MODE, mode)
            bundle.putInt(LIVE_CALL_TYPE, type)
            bundle.putString(LIVE_CALL_TARGET_NICKNAME, nickname)
            bundle.putString(LIVE_CALL_TARGET_AVATAR, avatar)
            bundle.putString(LIVE_CALL_TARGET_ID, targetId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The whole init chain runs only on the first inflation; a later call reuses the same
        // binding and skips re-initialising. Order matters: initData fills the fields that
        // initView and the listeners read.
        if (_binding == null) {
            _binding = ContentBinding.inflate(inflater, container, false)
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
     * Stops and frees the looping player, cancels the pending auto-dismiss so it cannot finish the
     * activity later, and resets the shared call module state.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        mHandler.removeCallbacks(runnable)
        CallModule.resetState()
    }

    private fun initCamera() {
        // Guarded because this runs from a permission callback that may arrive after the fragment
        // is gone.
        if (!AppUtils.isFragmentAlive(this)) {
            return
        }

        // Builds the processor and camera only once; repeated grants keep the existing instance.
        if (mCamera == null) {
            mProcessor = ProcessorRegistry.createProcessor(
                FaceunityStrategy::class.java, LiveMode.LIVE_1V1_VIDEO.c().toString(), true
            )
            mCamera = CameraFactory.createCamera(
                requireContext(), this, mProcessor
            )
            // The preview is mirrored like a front-facing view and left paused after setup.
            mCamera?.setPreviewView(mBinding.textureView)
            mCamera?.setMirror(true)
            mCamera?.pause()
        }
    }

    private fun initData() {
        // Missing arguments give mode and type 0 and empty strings for the text fields.
        mRoomMode = arguments?.getInt(LIVE_CALL_MODE) ?: 0
        mCallType = arguments?.getInt(LIVE_CALL_TYPE) ?: 0
        mNickName = arguments?.getString(LIVE_CALL_TARGET_NICKNAME) ?: ""
        mAvatar = arguments?.getString(LIVE_CALL_TARGET_AVATAR) ?: ""
        mTargetId = arguments?.getString(LIVE_CALL_TARGET_ID) ?: ""
        CallLogger.logger.d(TAG, "initData: $mRoomMode $mCallType $mNickName $mAvatar $mTargetId")
        mProcessorType = "faceunity"
    }

    private fun initDismissTimer() {
        // 120 * 1000 = 120000 ms, so the activity closes two minutes after the view is first
        // created.
        mHandler.postDelayed(runnable, (120 * 1000).toLong())
    }

    private fun initListener() {
        // Tied to the view lifecycle; the callback is enabled, so it consumes the back press and
        // only reads isAdded, leaving hang-up or answer as the ways to end the screen.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 拦截返回键，通话只能通过挂断或接听结束
                    if (AppUtils.isFragmentAlive(this@CallMatchFragment)) {
                        isAdded
                    }
                }
            })

        ViewClickUtils.setSafeClickListener(mBinding.liveMatchIvHangUp) {
            // An outgoing call is cancelled as HANG_UP; anything else is treated as an incoming
            // invite and refused. Both paths send mOperate to the view model after tracking.
            if (mCallType == CallType.CALLING.value) {
                mOperate = CallOperate.HANG_UP.value
                OneToOneTracker.trackCallCancel(
                    CallOperate.HANG_UP.value,
                    mRoomMode.toString(),
                    mTargetId,
                    mNickName
                )
            } else {
                mOperate = CallOperate.REFUSE.value
                OneToOneTracker.trackCallRefuse(
                    CallOperate.REFUSE.value,
                    mRoomMode.toString(),
                    mTargetId,
                    mNickName,
                    true
                )
            }
            mLive1V1MatchViewModel.live1v1CallOperate(
                mTargetId, mRoomMode, mOperate
            )
        }

        ViewClickUtils.setSafeClickListener(mBinding.liveMatchIvAnswer) {
            // Set before the permission request, so the collector treats the next result as an
            // accept.
            mOperate = CallOperate.ACCEPT.value
            requestPermission(mRoomMode) {
                if (it) {
                    // Marks the room as joined before the accept request is sent.
                    CallModule.roomJoined = true
                    // 接听对方视频或语音通话
                    mLive1V1MatchViewModel.live1v1CallOperate(
                        mTargetId, mRoomMode, CallOperate.ACCEPT.value
                    )
                } else {
                    // 埋点用
                    OneToOneTracker.trackCallAccept(
                        CallOperate.ACCEPT.value,
                        mRoomMode.toString(),
                        mTargetId,
                        mNickName,
                        false,
                        true,
                        "do not have permission"
                    )
                }
            }
        }

        // Opens the processor settings as a dialog via the router, passing the video mode and
        // processor type; a non-dialog result is ignored and routing errors are only printed.
        mBinding.footerLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                try {
                    val fragment = Router.navigateWithParams(
                        "/live/processor/setting",
                        "live_mode" to LiveMode.LIVE_1V1_VIDEO.c().toString(),
                        "processor_type" to mProcessorType
                    ) as? DialogFragment
                    fragment?.show(childFragmentManager, "BeautySettingFragment")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
    }

    private fun initMediaPlayer(path: String?) {
        try {
            // A null or empty path leaves no player created.
            if (!TextUtils.isEmpty(path)) {
                // MediaPlayer.create returns null on failure, which the safe calls below tolerate.
                mediaPlayer = MediaPlayer.create(context, Uri.parse(path))
                mediaPlayer?.isLooping = true
                mediaPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Frees a player that was created before the failure so no half-started instance is
            // kept.
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    private fun initMp3Source() {
        val data = DownloadData(
            "https://cdn.example/upload/files/love_video_match.mp3",
            downloadPriority = TaskCategoryPriority.GIFT_SPECIAL_RES,
            type = "live_1v1_bg_music",
            source = "1v1_match"
        )
        // Playback is started from the listener's onRetry callback, using the task's local file
        // path, and only while the fragment is alive.
        DownloadManager.engine.enqueue(data, object : DownloadListenerAdapter() {
            override fun onRetry(task: DownloadTask) {
                if (!AppUtils.isFragmentAlive(this@CallMatchFragment)) {
                    return
                }
                super.onRetry(task)
                CallLogger.logger.d(TAG, "completed: ${task.file?.absolutePath}")
                initMediaPlayer(task.file?.absolutePath)
            }
        })
    }

    private fun initView() {
        // Avatar and nickname come from the arguments read in initData.
        mBinding.avatarView.setAvatar(mAvatar, true)
        mBinding.avatarView.setAvatarBorderVisible(View.VISIBLE)
        mBinding.avatarView.setLivingStatusVisible(View.VISIBLE)
        mBinding.avatarView.refresh()
        mBinding.tvTitle.text = mNickName
        // Video mode shows the settings footer and asks for audio and camera; the camera preview
        // is built only when permission is granted.
        if (mRoomMode == LiveMode.LIVE_1V1_VIDEO.c()) {
            mBinding.footerLayout.visibility = View.VISIBLE
            mBinding.ivCover.setImageResource(R.drawable.call_match_bg_video)
            requestPermission(LiveMode.LIVE_1V1_VIDEO.c()) {
                if (it) {
                    initCamera()
                }
            }
        } else {
            // 语音通话
            mBinding.footerLayout.visibility = View.GONE
            mBinding.ivCover.setImageResource(R.drawable.call_match_bg_audio)
            // Audio mode shows a small resized copy of the avatar, blurred with radius 25 and
            // center-cropped.
            ImageLoader.loadUrlOptions(
                mBinding.ivArrow,
                "$mAvatar?x-oss-process=image/resize,m_lfit,h_50,w_50",
                blurRadius = 25,
                scaleType = ImageScaleType.CENTER_CROP
            )
        }
        // Outgoing calls hide the answer button and subtitle; invites show both and pick the video
        // or audio invite text by mode.
        if (mCallType == CallType.CALLING.value) {
            mBinding.tvTag.text = I18nResources.getFragmentString(this@CallMatchFragment, R.string.call_match_calling)
            mBinding.liveMatchIvAnswer.visibility = View.GONE
            mBinding.tvSubtitle.visibility = View.GONE
        } else {
            if (mRoomMode == LiveMode.LIVE_1V1_VIDEO.c()) {
                mBinding.tvTag.text = I18nResources.getFragmentString(this@CallMatchFragment, R.string.call_match_video_invite)
            } else {
                mBinding.tvTag.text = I18nResources.getFragmentString(this@CallMatchFragment, R.string.call_match_audio_invite)
            }
            mBinding.liveMatchIvAnswer.visibility = View.VISIBLE
            mBinding.tvSubtitle.visibility = View.VISIBLE
        }
    }

    private fun initViewModel() {
        // Collection runs only while the fragment is at least STARTED.
        lifecycleScope.launchWhenStarted {
            mLive1V1MatchViewModel.state.collect { callBase ->
                callBase ?: return@collect
                val state = callBase
                when (state) {
                    is FetchState.Success -> {
                        // A success after an accept is tracked and joins the returned live and
                        // room through CallModule; a success after hang-up or refuse only finishes
                        // the activity.
                        if (mOperate == CallOperate.ACCEPT.value) {
                            OneToOneTracker.trackCallAccept(
                                CallOperate.ACCEPT.value,
                                mRoomMode.toString(),
                                mTargetId,
                                mNickName,
                                true,
                                true,
                                "success"
                            )
                            val callInfo = state.data
                            CallModule.acceptInvite(
                                callInfo.liveId,
                                callInfo.roomId,
                                callInfo.mode,
                                mTargetId,
                                0
                            )
                            // Waits one second before finishing the activity after joining.
                            delay(1000)
                        }
                        activity?.finish()
                    }

                    is FetchState.Fail -> {
                        CallLogger.logger.e(
                            TAG, state.error
                        )
                        // Only accept failures are tracked; every failure is logged and closes the
                        // screen after one second.
                        if (mOperate == CallOperate.ACCEPT.value) {
                            // 埋点用
                            OneToOneTracker.trackCallAccept(
                                CallOperate.ACCEPT.value,
                                mRoomMode.toString(),
                                mTargetId,
                                mNickName,
                                false,
                                true,
                                state.error
                            )
                        }
                        delay(1000)
                        activity?.finish()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    private fun requestPermission(mode: Int, callback: (isFinished: Boolean) -> Unit) {
        // Video calls need microphone and camera; any other mode asks for the microphone only.
        val args: Array<PermissionRequester> = if (mode == LiveMode.LIVE_1V1_VIDEO.value) {
            arrayOf(
                RecordAudioPermissionGroup.RecordAudioLiveGroup, CameraPermissionModule.LivePermission2
            )
        } else {
            arrayOf(
                RecordAudioPermissionGroup.RecordAudioLiveGroup
            )
        }
        // The callback receives true on grant and false on denial, and neither fires once the
        // fragment is no longer alive.
        PermissionModule.logger.requestModulePermissions(requireContext(), args) {
            onGranted {
                if (AppUtils.isFragmentAlive(this@CallMatchFragment)) {
                    callback.invoke(true)
                }
            }
            onDenied {
                if (AppUtils.isFragmentAlive(this@CallMatchFragment)) {
                    callback.invoke(false)
                    // The default denied dialog appears after the caller has been told of the
                    // denial.
                    PermissionModule.logger.showDefaultDeniedDialog(requireContext(), it)
                }
            }
        }
    }

    override val screenName: String get() {
        // For example call type 1 and mode 2 give "1/2/" followed by the fully qualified class
        // name.
        return "$mCallType/$mRoomMode/${CallMatchFragment::class.java.name}"
    }
}
