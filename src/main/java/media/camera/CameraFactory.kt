/*
 * Builds a CameraController backed by MlCamera, passing along the context, the optional lifecycle
 * owner and video processor, and a config that defaults to a new CameraConfig.
 */
package media.camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.processor.VideoProcessor
import camera.CameraConfig
import camera.CameraController
import com.obrovan.base.camera.camera.camera.MlCamera

object CameraFactory {

    @JvmStatic
    fun createCamera(
        context: Context,
        owner: LifecycleOwner? = null,
        processor: VideoProcessor? = null,
        config: CameraConfig = CameraConfig()
    ): CameraController {
        return MlCamera(context, owner, processor, config)
    }
}
