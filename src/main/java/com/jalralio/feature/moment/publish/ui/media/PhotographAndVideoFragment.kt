/*
 * Shows a camera preview where a tap takes a photo and a press records a video, then hands the new
 * file to a preview fragment in the same container. The photo-only flag goes from newInstance into
 * the arguments and is read in onCreate. onCreateView makes the media folder and inflates the
 * binding before initView wires the buttons and calls startCamera, which builds one paused,
 * back-facing controller. A photo tap and a record press each create a new file path and open the
 * preview when the controller reports success or stop. onDestroyView stops and drops the
 * controller and binding, so a recreated view builds a fresh controller on its new texture view.
 */
package com.jalralio.feature.moment.publish.ui.media

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.beauty.faceunity.FaceunityStrategy
import app.binding.PublishMediaBinding
import camera.CameraCallback
import camera.CameraConfig
import camera.CameraController
import com.obrovan.base.camera.camera.constant.MlCameraFacing
import com.jalralio.feature.moment.publish.ui.media.view.RecordButton
import app.concurrent.ThreadUtils
import app.picker.files.MediaFileCreator
import app.i18n.I18nResources
import media.camera.CameraFactory
import app.res.primary.PermissionModule
import app.permission3.CameraPermissionModule
import app.permission3.RecordAudioPermissionGroup
import app.media2.ProcessorRegistry
import res.GState
import app.res.primary.ViewIds
import app.router.Router
import app.core2.ToastUtils
import java.io.File

class PhotographAndVideoFragment : Fragment() {
    private val TAG = PhotographAndVideoFragment::class.java.simpleName

    private var _binding: PublishMediaBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it, so
     * callbacks that may fire late must check isAdded first.
     */
    private val binding: PublishMediaBinding get() = _binding!!

    /**
     * Set in onCreateView to a "media" folder under the app's files directory; every photo and
     * video file is created inside it.
     */
    private var mediaDir: File? = null
    private var mCamera: CameraController? = null

    private var photoOnly = false
    /**
     * Kept on the fragment, not the view, so the tip toast shows at most once per fragment
     * instance even if the view is recreated.
     */
    private var isShowToast: Boolean = false

    /**
     * Holds the path of the most recent photo file; each tap overwrites it.
     */
    var mImagePath = ""
    var mVideoPath = ""

    companion object {
        private const val ARG_PHOTO_ONLY = "arg_photo_only"

        /**
         * The flag travels in the arguments bundle, so a fragment recreated by the system reads
         * the same value in onCreate.
         */
        fun newInstance(photoOnly: Boolean): PhotographAndVideoFragment {
            val fragment = PhotographAndVideoFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_PHOTO_ONLY, photoOnly)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initView() {
        binding.rightPanel.setOnClickListener {
            // Facing cannot change while the controller reports running. Otherwise FRONT switches
            // to BACK, and any other value, including null, selects FRONT.
            if (mCamera?.isRunning() == true) {
                return@setOnClickListener
            }
            val facing = mCamera?.getCameraFacing()
            if (facing == MlCameraFacing.FRONT) {
                mCamera?.setCameraFacing(MlCameraFacing.BACK)
            } else {
                mCamera?.setCameraFacing(MlCameraFacing.FRONT)
            }
        }

        binding.imageCover.setOnClickListener {
            activity?.finish()
        }

        // Only a DialogFragment result is shown; any other type yields null from the cast and
        // nothing appears, and routing exceptions are printed and swallowed.
        binding.leftPanel.setOnClickListener {
            try {
                val fragment = Router.navigateWithParams("/live/processor/setting",
                    "live_mode" to "post",
                    "processor_type" to "faceunity"
                ) as? DialogFragment
                fragment?.show(childFragmentManager, "BeautySettingFragment")
            }catch (e :Exception){
                e.printStackTrace()
            }
        }

        // With photoOnly true, recording is switched off, so the button is left to take photos
        // only.
        binding.recordButton.setRecordEnabled(!photoOnly)
        binding.recordButton.setOnRecordListener(object :RecordButton.RecordListener{
            override fun onPhotoClick() {
                // media type 1: picture file
                val imagePath = MediaFileCreator.createMediaFile(requireContext(), 1, mediaDir?.absolutePath, ".png").absolutePath
                mImagePath = imagePath
                // The delayed callback previews the path kept for this tap, so a later tap that
                // overwrites mImagePath does not change which file is previewed.
                mCamera?.startRecord(imagePath) { isSuccess, _, _ ->
                    if (isSuccess) {
                        // The isAdded check stops a transaction on a detached fragment, where
                        // parentFragmentManager would throw.
                        ThreadUtils.runDelayed {
                            if (!isAdded) {
                                return@runDelayed
                            }
                            // Replacing and adding to the back stack lets back return to this
                            // camera screen; the preview gets the path and the size pair 1280 to
                            // 720.
                            parentFragmentManager.beginTransaction()
                                .replace(ViewIds.fragmentContainer, PhotoAndVideoPreviewFragment.createPhotoFragment(imagePath, 1280 to 720), "PhotoAndVideoPreview")
                                .addToBackStack("PhotoAndVideoPreview")
                                .commit()
                        }
                    }
                }
            }

            override fun onRecordPress() {
                // Recording starts only when RECORD_AUDIO is already granted. The request path
                // never calls startRecordInternal, so the user must press again after granting.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    PermissionModule.getPermissionManager().requestModulePermissions(
                        requireContext(),
                        arrayOf(RecordAudioPermissionGroup.RecordAudioPublishGroup))
                    {
                        onDenied { ToastUtils.showToastText(I18nResources.getFragmentString(this@PhotographAndVideoFragment,
                            GState.recordAudioPermissionTip), Toast.LENGTH_SHORT) }
                        // If checkActivityPermissions returns true for the granted set, the
                        // default denied dialog is shown.
                        onGranted { permissions ->
                            if (PermissionModule.getPermissionManager()
                                    .checkActivityPermissions(requireActivity(), permissions)
                            ) {
                                PermissionModule.getPermissionManager()
                                    .showDefaultDeniedDialog(requireContext(), permissions)
                            }
                        }
                    }
                }else {
                    startRecordInternal()
                }
            }
            override fun onRecordRelease() {
                // Only release is called here; mCamera stays set and is stopped and cleared later
                // in onDestroyView.
                mCamera?.release()
            }
        })

        startCamera()

        if (!isShowToast) {
            isShowToast = true
            if (!photoOnly) {
                ToastUtils.showToastText(I18nResources.getFragmentString(this, GState.photoVideoTip), Toast.LENGTH_LONG)
            }
        }
    }


    /**
     * The permission request runs asynchronously, and the controller below is still created on
     * this call whatever the permission result.
     */
    private fun startCamera() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionModule.getPermissionManager().requestModulePermissions(
                requireContext(),
                arrayOf(CameraPermissionModule.PublishPermission)
            ) {
                onDenied { }
                onGranted { permissions ->
                    val activity = activity
                    // The activity is read once and null-checked because the result can arrive
                    // after the fragment has left its activity.
                    if (activity != null && PermissionModule.getPermissionManager()
                            .checkActivityPermissions(activity, permissions)
                    ) {
                        PermissionModule.getPermissionManager()
                            .showDefaultDeniedDialog(activity, permissions)
                    }
                }
            }
        }

        // init camera
        if (mCamera == null) {
            // 创建录制模块Camera
            mCamera = CameraFactory.createCamera(
                requireContext(), this,
                ProcessorRegistry.createProcessor(
                    FaceunityStrategy::class.java,
                    "post"
                ),
                CameraConfig(720, 1280)
            )
            // setup preview vie
            mCamera?.setPreviewView(binding.textureView)
            // 默认后置摄像头
            mCamera?.setCameraFacing(MlCameraFacing.BACK)
            // 暂停录制
            mCamera?.pause()
        }

    }


    /**
     * Each press creates a new .mp4 path. onStop reads mVideoPath when it fires, so it previews
     * whatever path the field holds by then.
     */
    private fun startRecordInternal() {
        // media type 2: video file
        mVideoPath =
            MediaFileCreator.createMediaFile(requireContext(), 2, mediaDir?.absolutePath, ".mp4").absolutePath

        mCamera?.registerCallback(mVideoPath, object : CameraCallback {
            override fun onPrepared() {
                binding.recordButton.setSecond(0)
            }

            override fun onProgress(time: Long) {
                binding.recordButton.setSecond(time)
            }

            // Disabling the button blocks a second press during the 500 ms wait before the preview
            // replaces this fragment.
            override fun onStop() {
                binding.recordButton.setSecond(0)
                binding.recordButton.isEnabled = false
                binding.recordButton.postDelayed({
                    // Same guard as the photo path: no transaction once the fragment is detached,
                    // since the binding and manager may be gone.
                    if (!isAdded) {
                        return@postDelayed
                    }
                    parentFragmentManager.beginTransaction()
                        .replace(
                            ViewIds.fragmentContainer,
                            PhotoAndVideoPreviewFragment.createVideoFragment(mVideoPath, 1280 to 720),
                            "PhotoAndVideoPreview"
                        )
                        .addToBackStack("PhotoAndVideoPreview")
                        .commit()
                }, 500L)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both default to false, so recording stays enabled.
        photoOnly = arguments?.getBoolean(ARG_PHOTO_ONLY, false)?:false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container, so the returned root is attached by the fragment
        // manager, not here.
        _binding = PublishMediaBinding.inflate(layoutInflater)
        mediaDir = File(context?.filesDir, "media")
        // mkdirs runs only when the folder is absent; its result is not checked, so file creation
        // later depends on it succeeding.
        if (mediaDir?.exists() != true) {
            mediaDir?.mkdirs()
        }
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stop runs before the reference is dropped so the controller is not left running, then
        // the binding is cleared last.
        mCamera?.stop()
        mCamera = null
        _binding = null
    }
}
