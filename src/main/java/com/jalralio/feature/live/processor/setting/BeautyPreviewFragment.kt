/*
 * Shows a front-camera preview through a Faceunity-backed processor for one live mode, and lets
 * the user open the beauty panel, start the live room or close the screen. The mode arrives in the
 * arguments from createInstance, and initData reads it before initCamera uses it. The camera and
 * processor are built when the view is first created and rebuilt on each resume after onPause has
 * stopped and dropped them. The processor handed to BeautySettingFragment is the instance the
 * current camera was created with.
 */
package com.jalralio.feature.live.processor.setting

import app.binding4.TextureViewBinding
import camera.CameraConfig
import camera.CameraController
import app.media2.ProcessorRegistry
import app.beauty.faceunity.FaceunityStrategy
import app.processor.VideoProcessor
import app.util2.isContextAlive
import app.util2.isFragmentAlive
import app.router.Router
import media.camera.CameraFactory
import app.live.setting.LiveProcessorSettingFeature
import com.obrovan.base.camera.camera.constant.MlCameraFacing
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class BeautyPreviewFragment : Fragment() {

    private val TAG = "BeautyPreviewFragment"

    private var processor: VideoProcessor? = null
    private var mCamera: CameraController? = null

    companion object {

        private const val LIVE_MODE_KEY = "live_mode"

        /**
         * The mode is stored with putSerializable under LIVE_MODE_KEY and read back with getString
         * in initData.
         */
        fun createInstance(liveMode: String): BeautyPreviewFragment {
            return BeautyPreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(LIVE_MODE_KEY, liveMode)
                }
            }
        }
    }

    private var mBinding: TextureViewBinding? = null

    private var mLiveMode: String = ""

    /**
     * Returns early when the context is gone, the fragment is not added or a camera already
     * exists; the last check keeps onCreateView followed by onResume from building two cameras.
     */
    private fun initCamera() {
        LiveProcessorSettingFeature.feature.i(TAG, "initCamera  mLiveMode = $mLiveMode")
        val mContext = context
        if (!mContext.isContextAlive()) {
            return
        }

        if (!isAdded) {
            return
        }

        if (mCamera != null) {
            return
        }
        // A new processor is made for each camera, since onPause drops both and this method
        // rebuilds them together.
        processor = ProcessorRegistry.createProcessor(
            FaceunityStrategy::class.java,
            mLiveMode, true
        )
        val context = requireContext()
        // Requests a 720 by 1280 front camera; if the factory returns null, mCamera stays null and
        // the next onResume tries again.
        mCamera = CameraFactory.createCamera(
            context,
            owner = null,
            processor = processor,
            config = CameraConfig(720, 1280, MlCameraFacing.FRONT)
        )?.apply {
            // The preview target is the binding's TextureView, which exists only after
            // onCreateView has inflated the binding.
            mBinding?.textureView?.let { setPreviewView(it) }
        }

        mCamera?.setMirror(true)
        // The camera is mirrored and left paused right after creation.
        mCamera?.pause()
    }

    private fun initData() {
        mLiveMode = arguments?.getString(LIVE_MODE_KEY) ?: ""
    }

    private fun initListener() {
        // Opens the live room route for the same mode while the fragment is still alive, then
        // finishes the host activity whether or not the route was opened.
        mBinding?.stateText?.setOnClickListener {
            if (isFragmentAlive()) {
                Router.navigateWithParams(
                    "/live/open_live_room",
                    "mode" to mLiveMode
                )
            }
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding?.titleText?.setOnClickListener {
            showBeautyControl()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        mBinding?.imageView?.setOnClickListener {
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showBeautyControl() {
        // The processor type comes from the module's configured mapping for this live mode.
        BeautySettingFragment.show(
            childFragmentManager,
            processor,
            LiveProcessorSettingModule.getProcessorType(mLiveMode)
        )
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated once and reused, so data, camera and listener setup also run
        // only on the first call.
        if (mBinding == null) {
            mBinding = TextureViewBinding.inflate(inflater, container, false)

            initData()
            initCamera()
            initListener()
        }
        return mBinding?.root
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override
    fun onDestroy() {
        super.onDestroy()
    }

    override
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override
    fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override
    fun onResume() {
        super.onResume()
        initCamera()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override
    fun onPause() {
        super.onPause()
        // Clearing both references lets the guard in initCamera pass, so onResume builds a fresh
        // camera and processor.
        mCamera?.stop()
        processor = null
        mCamera = null
        FragmentTrackHelper.trackFragmentPause(this)
    }

}
