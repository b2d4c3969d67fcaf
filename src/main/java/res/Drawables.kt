package res

import com.melnetia.jalralio.R

/** Resource ids read through Drawables (their resources: res/values/shared-base.xml, res/layout). */
object Drawables {
    @JvmField val checked: Int = R.drawable.checked
    @JvmField val unchecked: Int = R.drawable.unchecked
}
