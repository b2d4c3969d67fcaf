package resources

import com.melnetia.jalralio.R

/** The room-closed screen's background (LiveRoomClosedFragment). */
object LiveRoomResources {
    val backgroundRes: Int = R.drawable.live_room_closed_bg
}
