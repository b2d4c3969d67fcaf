package call

import com.melnetia.jalralio.R

/** Drawable ids of the 1v1 call screen: its background and the camera button's two states. */
object Drawables {
    @JvmField val callBackground: Int = R.drawable.call_background
    @JvmField val cameraOpen: Int = R.drawable.call_camera_open
    @JvmField val cameraClose: Int = R.drawable.call_camera_close
}
