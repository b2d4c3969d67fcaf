package memberprofile

import com.melnetia.jalralio.R

/** Resource ids read through StringRes (their resources: res/values/shared-base.xml, res/layout). */
object StringRes {
    @JvmField val maxLengthHint: Int = R.string.maxLengthHint
    @JvmField val emptyInputTip: Int = R.string.emptyInputTip
    @JvmField val cannotDeleteLastTip: Int = R.string.cannotDeleteLastTip
}
