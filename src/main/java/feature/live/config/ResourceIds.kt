/*
 * Puts the live screens' view ids behind Java-readable static fields. Some fields carry a name
 * that differs from the id they hold.
 */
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
    /**
     * This is the plain divider id, not the screenDivider held by the effect screen's divider
     * field.
     */
    @JvmField val divider: Int = R.id.divider
    /**
     * From here down to bottomIcon, each field is named differently from its btn_ or svga_ id, so
     * search by the id on the right.
     */
    @JvmField val labelText: Int = R.id.btn_single_team
    @JvmField val svgaView: Int = R.id.svga_add_follow
    @JvmField val leftEffectIcon: Int = R.id.btn_join
    @JvmField val centerIcon: Int = R.id.btn_member
    @JvmField val rightEffectIcon: Int = R.id.btn_task
    @JvmField val bottomIcon: Int = R.id.btn_cupid
    @JvmField val contentLayout: Int = R.id.contentLayout
    @JvmField val leftIcon: Int = R.id.leftIcon
    @JvmField val frameContainer: Int = R.id.frameContainer
    @JvmField val bottomLayout: Int = R.id.bottomLayout
    @JvmField val stateLayout: Int = R.id.stateLayout
    @JvmField val stateIcon: Int = R.id.stateIcon
    @JvmField val titleText: Int = R.id.titleText
    @JvmField val rightIcon: Int = R.id.rightIcon
    @JvmField val subtitleText: Int = R.id.subtitleText
    @JvmField val innerLayout: Int = R.id.innerLayout
    /**
     * The last of these fields, and its name matches its id.
     */
    @JvmField val leadingIcon: Int = R.id.leadingIcon
}
