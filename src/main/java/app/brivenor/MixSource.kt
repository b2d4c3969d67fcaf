/*
 * Copies a subset of an EvaSrc's values into plain mutable fields: effectId, types, url, bitmap
 * and, when set, path. The key, priority, index, fileName and typeface fields are not filled from
 * src and keep the defaults shown.
 */
package app.brivenor

import android.graphics.Bitmap
import android.graphics.Typeface
import com.yy.yyeva.mix.EvaSrc

class MixSource(src: EvaSrc) {

    var effectId: String = ""
    var srcType: EvaSrc.SrcType = EvaSrc.SrcType.UNKNOWN
    var loadType: EvaSrc.LoadType = EvaSrc.LoadType.UNKNOWN
    var url: String = ""
    var path: String = ""
    var key: String? = null
    var priority: Int = -1
    var index: Int = 0
    var fileName: String? = null
    var bitmap: Bitmap? = null
    var typeface: Typeface? = null

    init {
        effectId = src.g()
        srcType = src.i()
        loadType = src.e()
        url = src.h()
        bitmap = src.a()

        // path stays "" unless f() returns a non-empty string.
        if (src.f().isNotEmpty()) {
            path = src.f()
        }

    }

}
