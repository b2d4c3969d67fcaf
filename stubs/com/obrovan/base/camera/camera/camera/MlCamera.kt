// Stand-in for the app's camera (com.obrovan.base.camera.camera.camera.MlCamera), which drives the device camera:
// no camera can be had here. Not part of the app. It keeps what the callers set (preview view, facing, mirror,
// rotation, callbacks) and whether it runs; it captures no frames and records nothing (the record listener is told
// it failed).
package com.obrovan.base.camera.camera.camera

import android.content.Context
import android.view.TextureView
import androidx.lifecycle.LifecycleOwner
import app.camera2.VideoFrame2
import app.processor.VideoProcessor
import camera.CameraCallback
import camera.CameraConfig
import camera.CameraController
import com.obrovan.base.camera.camera.constant.MlCameraFacing

class MlCamera(
    private val context: Context,
    private val owner: LifecycleOwner?,
    private val processor: VideoProcessor?,
    private val config: CameraConfig,
) : CameraController {
    private var running = false
    private var previewView: TextureView? = null
    private var mirror = false
    private var rotation = 0
    private var facing = config.getFacing()
    private val callbacks = LinkedHashMap<String, CameraCallback>()

    override fun open(frame: VideoFrame2): Boolean {
        running = true
        return true
    }

    override fun setPreviewView(frame: TextureView) {
        previewView = frame
    }

    override fun release() {
        running = false
        previewView = null
        callbacks.clear()
    }

    override fun pause() {
        running = false
    }

    override fun stop() {
        running = false
    }

    override fun registerCallback(tag: String, callback: CameraCallback) {
        callbacks[tag] = callback
    }

    override fun setRotation(rotation: Int) {
        this.rotation = rotation
    }

    override fun startRecord(path: String, listener: (Boolean, Int, Int) -> Unit) {
        listener(false, 0, 0)
    }

    override fun isRunning(): Boolean = running

    override fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    override fun getCameraFacing(): MlCameraFacing = facing

    override fun setCameraFacing(facing: MlCameraFacing) {
        this.facing = facing
    }
}
