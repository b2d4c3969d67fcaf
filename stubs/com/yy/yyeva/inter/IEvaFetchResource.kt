// Stand-in for YY EVA's dynamic-resource callback (com.yy.yyeva), which no registry serves. The
// resource type is the project's own copy of EVA's resource class (app.brivenor.MixSource).
package com.yy.yyeva.inter

import android.graphics.Bitmap
import app.brivenor.MixSource
import com.yy.yyeva.mix.EvaSrc

interface IEvaFetchResource {
    fun setImage(resource: MixSource, result: (img: Bitmap?, type: EvaSrc.FitType?) -> Unit)

    fun setText(resource: MixSource, result: (source: MixSource) -> Unit)

    fun releaseSource(resources: MutableList<MixSource>)
}
