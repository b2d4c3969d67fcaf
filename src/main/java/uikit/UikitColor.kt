package uikit

import com.melnetia.jalralio.R

/** Resource ids read through UikitColor (their resources: res/values/shared-base.xml, res/layout). */
object UikitColor {
    @JvmField val color_1c7ff4: Int = R.color.color_1c7ff4
    @JvmField val color_ff6c8a: Int = R.color.color_ff6c8a
    @JvmField val color_f7d46a: Int = R.color.color_f7d46a
}
