/*
 * Holds view ids for the effect screens as static fields that Java code can read, split by the
 * binding that uses each group.
 */
package effect.res

import com.melnetia.jalralio.R

/** View ids the effect bindings look up (effect.binding; layouts in res/layout). */
object EffectIds {
    // EffectScreenBinding (res/layout/layout_ids_effect_screen.xml)
    @JvmField val firstLayout: Int = R.id.firstLayout
    @JvmField val secondLayout: Int = R.id.secondLayout
    @JvmField val topImage: Int = R.id.topImage
    @JvmField val topEffect: Int = R.id.topEffect
    @JvmField val middleImage: Int = R.id.middleImage
    @JvmField val middleEffect: Int = R.id.middleEffect
    @JvmField val bottomImage: Int = R.id.bottomImage
    @JvmField val badgeImage: Int = R.id.badgeImage
    @JvmField val largeImage: Int = R.id.largeImage
    @JvmField val smallImage: Int = R.id.smallImage
    @JvmField val screenEffectPlayer: Int = R.id.screenEffectPlayer
    /**
     * This field drops the screen prefix of its id. subtitleText, divider and overlay below do the
     * same, so search by the id on the right.
     */
    @JvmField val titleText: Int = R.id.screenTitleText
    @JvmField val subtitleText: Int = R.id.screenSubtitleText
    @JvmField val countText: Int = R.id.countText
    @JvmField val descriptionText: Int = R.id.descriptionText
    @JvmField val divider: Int = R.id.screenDivider
    @JvmField val overlay: Int = R.id.screenOverlay
    // SvgaEffectBinding (res/layout/single_team_live_btn_fragment.xml)
    @JvmField val effectPlayer: Int = R.id.effect_player
    /**
     * This is a different id from effectPlayer above, even though both belong to the same binding.
     */
    @JvmField val svgaEffect: Int = R.id.svga_effect
}
