/*
 * Replaceable content slots for an effect, each named by a key: either a bitmap image or styled
 * text.
 */
package effect

import android.graphics.Bitmap
import android.graphics.Color
import app.util2.dpToPx
import com.obrovan.core.effect.view.bean.Element

open class DynamicRes {
    /**
     * Starts empty; callers set it to name the slot this content fills.
     */
    var key: String = ""

    /**
     * 动态图片
     */
    class ImageRes : DynamicRes() {
        var url: String? = null
        var bitmap: Bitmap? = null
        override fun toString(): String {
            return "ImageRes(key:$key,value size :${bitmap?.byteCount}, url:$url)"
        }
    }

    /**
     * 动态文字
     */
    open class TextRes : DynamicRes() {
        var bold: Boolean = false
        var text = ""
        var color = Color.BLACK
        /**
         * Default size is 10 dp, converted to pixels by dpToPx when the object is created.
         */
        var textSize = 10.dpToPx()  // 默认大小
        var textAlign = Element.TextAlign.CENTER
        override fun toString(): String {
            return "TextRes(key:$key,value:$text, color:$color, textSize:$textSize)"
        }
    }

}
