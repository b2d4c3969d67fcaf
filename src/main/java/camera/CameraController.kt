/*
 * Contract for a camera that opens on a VideoFrame2, previews into a TextureView, records to a
 * path and reports through CameraCallback instances registered under a string tag.
 */
package camera

import android.view.TextureView
import app.camera2.VideoFrame2
import com.obrovan.base.camera.camera.constant.MlCameraFacing

interface CameraController {
    fun open(frame: VideoFrame2): Boolean
    fun setPreviewView(frame: TextureView)
    fun release()
    fun pause()
    fun stop()
    fun registerCallback(tag: String, callback: CameraCallback)
    fun setRotation(rotation: Int)
    fun startRecord(path: String, listener: (Boolean, Int, Int) -> Unit)
    fun isRunning(): Boolean
    fun setMirror(mirror: Boolean)
    fun getCameraFacing(): MlCameraFacing
    fun setCameraFacing(facing: MlCameraFacing)
}
