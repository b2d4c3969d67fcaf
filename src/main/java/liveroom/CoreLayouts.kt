package liveroom

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through CoreLayouts (layouts in res/layout). */
object CoreLayouts {
    @JvmField val contentLayout: Int = R.layout.core_layouts_content_layout
    @JvmField val videoRoomBanner: Int = R.layout.core_video_room_banner
    @JvmField val frameImageText: Int = R.layout.live_no_face_tip
    @JvmField val constraintImages: Int = R.layout.live_room_closed
    // the room's SVIP prompt (LiveSVipDialog)
    @JvmField val stateTextImage: Int = R.layout.live_svip_dialog
}
