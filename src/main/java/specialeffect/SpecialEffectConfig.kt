/*
 * Lists the Koin modules for special effects, holding just the live di2 module.
 */
package specialeffect

import app.log3.KoinModule

object SpecialEffectConfig {
    val effects: Array<KoinModule> = arrayOf(feature.live.di2.module)
}
