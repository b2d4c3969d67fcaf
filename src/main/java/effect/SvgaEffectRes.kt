/*
 * Adds an optional mp3 path and a list of dynamic replacements to the shared effect fields. It
 * also defines a text replacement subtype that can carry styled spans.
 */
package effect

import android.text.SpannableStringBuilder

class SvgaEffectRes : BaseEffectRes() {

    var mp3 : String? = null
    var dynamicExts: List<DynamicRes>? = null

    override fun toString(): String {
        // Null string fields print as empty text; expire shows duration and isResize shows
        // clearOnFinish.
        return "SvgaEffectRes(id:${resourceId ?: ""},isResize:$clearOnFinish,originWidth:$width,originHeight:$height," +
                " url:${resourceName ?: ""}, path:${resourceUrl ?: ""},assetsName:${resourceKey ?: ""}" +
                ", mp3:${mp3 ?: ""},expire:${duration}, loop:$looping" +
                " ,dynamicExts:${dynamicExts}" + ") })"
    }

    /**
     * Keeps the inherited key and text and adds an optional styled builder; all three appear in
     * its text form.
     */
    class SvgaTextRes: DynamicRes.TextRes() {
        var spannableStr: SpannableStringBuilder? = null

        override fun toString(): String {
            return "SvgaTextRes(key:$key,value:$text,spannableStr:${spannableStr})"
        }

    }

}
