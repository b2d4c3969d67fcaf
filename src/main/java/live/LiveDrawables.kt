package live

import com.melnetia.jalralio.R

/** Resource ids read through LiveDrawables (their resources: res/values/shared-base.xml, res/layout). */
object LiveDrawables {
    @JvmField val roomBackground: Int = R.drawable.roomBackground
    @JvmField val softKeyBackground: Int = R.drawable.softKeyBackground
}
