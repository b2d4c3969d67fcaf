/*
 * Turns a list of mix effect configs into EvaSrc objects and keeps each one whose i() is not
 * UNKNOWN.
 */
package app.brivenor

import app.animconfig.BriveNorConfig
import com.yy.yyeva.mix.EvaSrc

class EffectSrcMap(effects: List<BriveNorConfig.MixEffectData>) {

    val srcMap: HashMap<String, EvaSrc>
    init {
        srcMap = HashMap()

        val n = effects.size
        var i = 0
        while (i < n) {
            val src = EvaSrc(effects[i])
            if(src.i() != EvaSrc.SrcType.UNKNOWN) {
                // Keyed by g(); a later effect with the same key replaces an earlier one.
                srcMap.put(src.g(), src)
            }
            i += 1
        }
    }
}
