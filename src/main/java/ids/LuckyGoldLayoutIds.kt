package ids

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LuckyGoldLayoutIds (layouts in res/layout). */
object LuckyGoldLayoutIds {
    @JvmField val list_layout: Int = R.layout.lucky_gold_layout_ids_list_layout
    @JvmField val lucky_gold: Int = R.layout.lucky_gold_layout_ids_lucky_gold
}
