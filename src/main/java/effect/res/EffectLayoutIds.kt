package effect.res

import com.melnetia.jalralio.R

/** Layouts the effect bindings inflate (effect.binding). */
object EffectLayoutIds {
    // EffectScreenBinding (res/layout/layout_ids_effect_screen.xml)
    @JvmField val effectScreen: Int = R.layout.layout_ids_effect_screen
    // SvgaEffectBinding: the layout of that name (app.res.primary.LayoutIds.svgaEffect), the single team's button row
    @JvmField val svgaEffect: Int = R.layout.single_team_live_btn_fragment
}
