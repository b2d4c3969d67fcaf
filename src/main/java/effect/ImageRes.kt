/*
 * Holds image-effect settings on top of the shared effect resource fields. These are circular
 * cropping, a clear flag that defaults to on, and a scale type that defaults to FIT_CENTER.
 */
package effect

import android.widget.ImageView

class ImageRes : BaseEffectRes() {
    var circle = false
    var clear = true
    var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER

    /**
     * A null resourceId prints as empty text; the isResize label shows clearOnFinish.
     */
    override fun toString(): String {
        return "ImgRes(id:${resourceId ?: ""}, url:$resourceName," +
                "path:$resourceUrl,isClear:$clear,"+
                " isCircle:$circle" + "),loop;$looping," +
                "originWidth:$width, originHeight:$height," +
                " isResize:$clearOnFinish," +
                "scaleType=$scaleType)"
    }
}
