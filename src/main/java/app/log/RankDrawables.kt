/*
 * Exposes the moment ranking's drawable ids as @JvmField statics, so Java reads them as plain
 * fields without going through INSTANCE.
 */
package app.log

import com.melnetia.jalralio.R

/** Images of the moment ranking (their resources: res/drawable/moment_rank_*). */
object RankDrawables {
    /**
     * Suffixes 1 to 3 pair each background with the icon of the same number.
     */
    @JvmField val rank_bg_1: Int = R.drawable.moment_rank_bg_1
    @JvmField val rank_bg_2: Int = R.drawable.moment_rank_bg_2
    @JvmField val rank_bg_3: Int = R.drawable.moment_rank_bg_3
    @JvmField val rank_icon_1: Int = R.drawable.moment_rank_icon_1
    @JvmField val rank_icon_2: Int = R.drawable.moment_rank_icon_2
    @JvmField val rank_icon_3: Int = R.drawable.moment_rank_icon_3
    @JvmField val tabSelectedBackground: Int = R.drawable.moment_rank_tab_selected
    @JvmField val tabUnselectedBackground: Int = R.drawable.moment_rank_tab_unselected
}
