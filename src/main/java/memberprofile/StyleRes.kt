package memberprofile

import com.melnetia.jalralio.R

/** Resource ids read through StyleRes (their resources: res/values/shared-base.xml, res/layout). */
object StyleRes {
    @JvmField val dialogAnimation: Int = R.style.dialogAnimation
}
