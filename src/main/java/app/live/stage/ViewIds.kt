package app.live.stage

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through ViewIds (layouts in res/layout). */
object ViewIds {
    @JvmField val frame_image_frame: Int = R.id.frame_image_frame
    @JvmField val frame_image_image: Int = R.id.frame_image_image
}
