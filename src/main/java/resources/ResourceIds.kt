package resources

import com.melnetia.jalralio.R

/** Resource ids of the pay method list (resources: res/values/platform.xml). */
object ResourceIds {
    @JvmField val bgSelected: Int = R.drawable.pay_method_selected_bg
    @JvmField val bgUnselected: Int = R.drawable.pay_method_unselected_bg
}
