package foundation

import com.melnetia.jalralio.R

/** String ids read through StringRes (res/values/signin.xml). */
object StringRes {
    @JvmField val firstItemLabel: Int = R.string.firstItemLabel
}
