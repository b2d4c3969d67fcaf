package call

import com.melnetia.jalralio.R

/** Drawable ids of the 1v1 match screen's camera button. */
object CallDrawable {
    @JvmField val ic_camera_off: Int = R.drawable.ic_camera_off
    @JvmField val ic_camera_on: Int = R.drawable.ic_camera_on
}
