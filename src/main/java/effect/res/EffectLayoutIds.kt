package effect.res

import com.melnetia.jalralio.R

/** Layouts the effect bindings inflate (effect.binding). */
object EffectLayoutIds {
    // EffectScreenBinding (res/layout/layout_ids_effect_screen.xml)
    @JvmField val effectScreen: Int = R.layout.layout_ids_effect_screen
}
