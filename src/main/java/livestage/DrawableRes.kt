package livestage

import com.melnetia.jalralio.R

/** Resource ids read through DrawableRes (their resources: res/values/shared-base.xml, res/layout). */
object DrawableRes {
    @JvmField val signBoxBgStatus1: Int = R.drawable.signBoxBgStatus1
    @JvmField val signBoxBgStatus2: Int = R.drawable.signBoxBgStatus2
    @JvmField val signBoxBgDefault: Int = R.drawable.signBoxBgDefault
}
