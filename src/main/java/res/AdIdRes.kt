package res

import com.melnetia.jalralio.R

/** Resource ids read through AdIdRes (the CP dialog's "more" sheet finds its bottom sheet by it). */
object AdIdRes {
    @JvmField val bottomSheet: Int = R.id.design_bottom_sheet
}
