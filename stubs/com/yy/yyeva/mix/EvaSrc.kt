// Stand-in for YY EVA's mix source (com.yy.yyeva), which no registry serves. The short accessor
// names (a, e, f, g, h, i) are the ones the project's code (app.brivenor.MixSource) calls.
package com.yy.yyeva.mix

import android.graphics.Bitmap

class EvaSrc(
    private val srcId: String = "",
    private val srcType: SrcType = SrcType.UNKNOWN,
    private val loadType: LoadType = LoadType.UNKNOWN,
    private val srcTag: String = "",
    private val bitmap: Bitmap? = null,
    private val path: String = "",
) {
    enum class SrcType { UNKNOWN, IMG, TXT }

    enum class LoadType { UNKNOWN, NET, LOCAL }

    enum class FitType { FIT_XY, CENTER_FULL }

    /** The bitmap. */
    fun a(): Bitmap? = bitmap

    /** The load type. */
    fun e(): LoadType = loadType

    /** The local path. */
    fun f(): String = path

    /** The source id. */
    fun g(): String = srcId

    /** The source tag (url). */
    fun h(): String = srcTag

    /** The source type. */
    fun i(): SrcType = srcType
}
