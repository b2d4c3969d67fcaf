package app.live.stage

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LayoutIds (layouts in res/layout). */
object LayoutIds {
    @JvmField val item_message_avatar: Int = R.layout.layout_ids_item_message_avatar
    @JvmField val frame_image: Int = R.layout.layout_ids_frame_image
}
