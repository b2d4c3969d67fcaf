package call

import com.melnetia.jalralio.R

/** The resource ids of the call screens. */
object CallResources {
    val countdown_tip: Int get() = R.string.call_countdown_tip
}
