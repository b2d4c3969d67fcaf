package foundation

import com.melnetia.jalralio.R

/** View ids read through IdRes (their layouts: res/layout). */
object IdRes {
    @JvmField val albumRecyclerView: Int = R.id.albumRecyclerView
    @JvmField val stateText: Int = R.id.stateText
    @JvmField val profileIcon: Int = R.id.profileIcon
    @JvmField val profileContent: Int = R.id.profileContent
    @JvmField val markerIcon: Int = R.id.markerIcon
}
