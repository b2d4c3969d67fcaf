package res

import com.melnetia.jalralio.R

/** Resource ids read through Strings (their resources: res/values/shared-base.xml, res/layout). */
object Strings {
    @JvmField val sendGiftConfirmMessage: Int = R.string.sendGiftConfirmMessage
}
