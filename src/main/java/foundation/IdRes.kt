package foundation

import com.melnetia.jalralio.R

/** View ids read through IdRes (their layouts: res/layout). */
object IdRes {
    @JvmField val albumRecyclerView: Int = R.id.albumRecyclerView
}
