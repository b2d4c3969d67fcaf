package Res

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LayoutIds (layouts in res/layout). */
object LayoutIds {
    @JvmField val float_card: Int = R.layout.layout_ids_float_card
}
