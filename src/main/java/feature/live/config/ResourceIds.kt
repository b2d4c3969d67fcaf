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
    @JvmField val labelText: Int = R.id.btn_single_team
    @JvmField val svgaView: Int = R.id.svga_add_follow
    @JvmField val leftEffectIcon: Int = R.id.btn_join
    @JvmField val centerIcon: Int = R.id.btn_member
    @JvmField val rightEffectIcon: Int = R.id.btn_task
    @JvmField val bottomIcon: Int = R.id.btn_cupid
}
