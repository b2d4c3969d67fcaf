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
    // app.binding6.FrameStateBinding, ConstraintViewBinding, RecyclerLayoutBinding
    @JvmField val frame_state: Int = R.layout.layout_core_frame_state
    @JvmField val constraint_view: Int = R.layout.layout_core_constraint_view
    @JvmField val recyclerLayout: Int = R.layout.layout_core_recycler_layout
}
