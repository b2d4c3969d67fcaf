/*
 * Copies R.id values under the same names as static JVM fields, so both Kotlin and Java code can
 * pass them to findViewById directly.
 */
package ids

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through LuckyGoldViewIds (layouts in res/layout). */
object LuckyGoldViewIds {
    /**
     * The same value as R.id.recycler_view; no other mapping takes place.
     */
    @JvmField val recycler_view: Int = R.id.recycler_view
    @JvmField val icon_view: Int = R.id.icon_view
    @JvmField val divider_view: Int = R.id.divider_view
    @JvmField val lucky_gold_number_view: Int = R.id.lucky_gold_number_view
    @JvmField val title_text: Int = R.id.title_text
    @JvmField val subtitle_text: Int = R.id.subtitle_text
    @JvmField val arrow_view: Int = R.id.arrow_view
    @JvmField val value_text: Int = R.id.value_text
}
