/*
 * Shows a camera preview on a texture view, with a beauty processor in the pipeline, for the 1v1
 * video match. The camera and processor are built only after audio and camera permissions are
 * granted. onCreateView makes the first request, and onResume makes another. onStop and onDestroy
 * stop the camera and clear both fields, so the camera lives roughly from resume to stop. The
 * starting lens comes from the "isCameraFacing" argument. While the fragment is registered between
 * onCreate and onDestroy, a CallMatchFlipCameraEvent on the event bus switches the lens.
 */
package com.jalralio.feature.live.room1v1.ui.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.EventBusUtil
import app.beauty.faceunity.FaceunityStrategy
import app.media2.ProcessorRegistry
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.processor.VideoProcessor
import app.res.primary.PermissionModule
import app.res.primary.PermissionRequester
import app.ui.binding9.TextureBinding
import app.util2.isFragmentAlive
import call.CallLogger
import camera.CameraController
import com.obrovan.base.camera.camera.constant.MlCameraFacing
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room1v1.bean.CallMatchFlipCameraEvent
import media.camera.CameraFactory
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CallMatchCameraFragment : Fragment() {

    private var _binding: TextureBinding? = null
    private val mBinding: TextureBinding get() = _binding!!

    /**
     * True means the front lens; it is only read when initCamera builds a new camera.
     */
    private var isCameraFacing = true

    private var mProcessor: VideoProcessor? = null
    private var mCamera: CameraController? = null
    private var mProcessorType: String? = null

    private fun initCamera() {
        CallLogger.logger.d(TAG, "initCamera:  exist = ${isFragmentAlive()}  mCamera == null is ${mCamera == null}    ${hashCode()}")
        if (!isFragmentAlive()) return
        // This null check stops repeated grants, from onCreateView and then onResume, from
        // building a second camera over a live one.
        if (mCamera == null) {
            //初始化美颜
            mProcessor = ProcessorRegistry.createProcessor(
                FaceunityStrategy::class.java, LiveMode.LIVE_1V1_VIDEO.value.toString(), true
            )
            mCamera = CameraFactory.createCamera(requireContext(), this, mProcessor)
            mCamera?.setPreviewView(mBinding.textureView)
            mCamera?.setMirror(true)
            mCamera?.pause()

            if (isCameraFacing) {
                mCamera?.setCameraFacing(MlCameraFacing.FRONT)
            } else {
                mCamera?.setCameraFacing(MlCameraFacing.BACK)
            }
        }

    }

    private fun initData() {
        // Only a null arguments bundle gives true; a bundle without the key gives false from
        // getBoolean.
        isCameraFacing = arguments?.getBoolean("isCameraFacing") ?: true
    }

    private fun initView() {
        CallLogger.logger.d(TAG, "initView:     ${hashCode()}")
        mProcessorType = "faceunity"
        // The callback's flag is true only from onGranted, so the camera is created only after
        // permission is granted.
        requestPermission(LiveMode.LIVE_1V1_VIDEO.value) { deny ->
            if (deny) {
                initCamera()
            }
        }
    }

    private fun requestPermission(livemode: Int, onDeny: (Boolean) -> Unit) {
        // Video mode asks for both the audio group and the camera permission; any other mode asks
        // for audio only.
        val permissions: Array<PermissionRequester> = if (livemode == LiveMode.LIVE_1V1_VIDEO.value) {
            arrayOf(
                RecordAudioPermissionGroup.RecordAudioLiveGroup,
                CameraPermissionModule.LivePermission2
            )
        } else {
            arrayOf(RecordAudioPermissionGroup.RecordAudioLiveGroup)
        }
        PermissionModule.logger.requestModulePermissions(
            requireContext(),
            permissions
        ) {
            onGranted {
                // Results can arrive after the fragment is gone, and then they are dropped.
                if (!isFragmentAlive()) return@onGranted
                onDeny(true)
            }
            onDenied { req ->
                if (!isFragmentAlive()) return@onDenied
                // On denial, false is passed on so no camera is built, and the default denied
                // dialog is shown.
                onDeny(false)
                PermissionModule.logger.showDefaultDeniedDialog(requireContext(), req)
            }
        }
    }

    // 切换前后摄像头
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun customEvent(event: CallMatchFlipCameraEvent) {
        // Anything other than the front lens switches to front; if mCamera is null, the safe calls
        // do nothing.
        if (mCamera?.getCameraFacing() === MlCameraFacing.FRONT) {
            mCamera?.setCameraFacing(MlCameraFacing.BACK)
        } else {
            mCamera?.setCameraFacing(MlCameraFacing.FRONT)

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        EventBusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated once and reused if the view is created again, so initView and
        // its permission request run only the first time.
        if (_binding == null) {
            _binding = TextureBinding.inflate(inflater, container, false)
            initView()
        }
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        CallLogger.logger.d(TAG, "onDestroy    ${hashCode()}")
        // Matches the register call in onCreate.
        EventBusUtil.unregister(this)
        mCamera?.stop()
        mCamera = null
        mProcessor = null

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        CallLogger.logger.d(TAG, "onPause    ${hashCode()}")
    }

    override fun onResume() {
        super.onResume()
        mProcessorType = "faceunity"
        // Requests again on every resume, so a camera released in onStop is built again once
        // permission holds.
        requestPermission(LiveMode.LIVE_1V1_VIDEO.value) { deny ->
            if (deny) {
                initCamera()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        CallLogger.logger.d(TAG, "onStop    ${hashCode()}")
        mCamera?.stop()
        // Clearing the fields lets initCamera's null check create a fresh camera and processor on
        // the next resume.
        mCamera = null
        mProcessor?.reset()
        mProcessor = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        private val TAG = CallMatchCameraFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(isCameraFacing: Boolean): CallMatchCameraFragment {
            return CallMatchCameraFragment().apply {
                // Stores the lens choice under the key that initData reads.
                arguments = bundleOf(
                    "isCameraFacing" to isCameraFacing
                )
            }
        }
    }

}
