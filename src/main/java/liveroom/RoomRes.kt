package liveroom

import com.melnetia.jalralio.R

/** Resource ids read through RoomRes (their resources: res/values/shared-base.xml, res/layout). */
object RoomRes {
    @JvmField val noFaceImage: Int = R.drawable.noFaceImage
}
