package feature.live.config

import com.melnetia.jalralio.R

/** Resource ids the view bindings read through ResourceIds (layouts in res/layout). */
object ResourceIds {
    @JvmField val joinEffect: Int = R.id.joinEffect
    @JvmField val upLevelEffect: Int = R.id.upLevelEffect
    @JvmField val itemContainer: Int = R.id.itemContainer
    @JvmField val nameText: Int = R.id.nameText
    @JvmField val levelText: Int = R.id.levelText
    @JvmField val valueText: Int = R.id.valueText
    @JvmField val divider: Int = R.id.divider
}
