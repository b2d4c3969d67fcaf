package res

import com.melnetia.jalralio.R

/** Resource ids of the coin package and record lists (resources: res/values/platform.xml). */
object ResourceIds {
    @JvmField val itemBackground: Int = R.drawable.recharge_item_bg
    @JvmField val goldIcon: Int = R.drawable.ic_gold_coin
    @JvmField val diamondIcon: Int = R.drawable.ic_diamond
    @JvmField val placeholderButtonBg: Int = R.drawable.placeholder_button_bg
}
