package liveroom

import com.melnetia.jalralio.R

/** Resource ids read through RoomStrings (their resources: res/values/shared-base.xml, res/layout). */
object RoomStrings {
    @JvmField val noFaceTip: Int = R.string.noFaceTip
}
