/*
 * Describes one effect to play: where its file comes from (id, assets name, URLs, cache key), how
 * it plays, and where it sits on screen, plus optional dynamic elements built through ElementsDsl.
 * Equality and hashing cover every constructor field, so two requests with the same settings
 * compare equal, while toString prints only a subset of them.
 */
package effect

import android.widget.ImageView
import com.obrovan.core.effect.view.bean.EffectFileType

class EffectRequest(
    var id :String? = null,
    var name :String? = null,
    var assetsName:String?=null,
    var urls : List<String>?= null,
    var cacheKey : String?=null,
    var loop:Boolean = true,
    var duration :Long =0,
    var scene : String = "",
    var type: EffectFileType?=null,
    var elements: ElementsDsl ?= null,
    var fileName: String?=null,
    var needPreload: Boolean= false,
    var transparent: Boolean = false,
    var clipToBounds: Boolean = true,
    var position: Position = Position.Background,
    var visible:Boolean = true,
    var mirrored: Boolean=false,
    var imgScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    var alpha: Float = 1F
) {
    /**
     * Layer slot for the effect; each case is a singleton object, so equals compares identity.
     */
    sealed class Position {
        object Inline : Position()

        /**
         * 背景
         */
        object Background : Position()

        /**
         * 前景
         */
        object Foreground : Position()

    }
    /**
     * Creates the ElementsDsl only when none exists, so repeated calls add to the same builder
     * instead of replacing earlier elements.
     */
    fun configureElements( init :(ElementsDsl)->Unit){
        if(this.elements==null){
            elements = ElementsDsl()
        }
        elements?.let(init)
    }

    /**
     * Receiver-style form of configureElements for DSL blocks, e.g. request.elements { text { } }.
     */
    fun elements(init: ElementsDsl.() -> Unit) = configureElements(init)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectRequest) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (assetsName != other.assetsName) return false
        if (urls != other.urls) return false
        if (cacheKey != other.cacheKey) return false
        if (loop != other.loop) return false
        if (duration != other.duration) return false
        if (scene != other.scene) return false
        if (type != other.type) return false
        // ElementsDsl does not override equals, so this compares builder identity unless a
        // subclass overrides it.
        if (elements != other.elements) return false
        if (fileName != other.fileName) return false
        if (needPreload != other.needPreload) return false
        if (transparent != other.transparent) return false
        if (clipToBounds != other.clipToBounds) return false
        if (position != other.position) return false
        if (visible != other.visible) return false
        if (mirrored != other.mirrored) return false
        if (imgScaleType != other.imgScaleType) return false
        // compareTo rather than == keeps equals consistent with Float.hashCode: NaN equals NaN,
        // while 0.0 and -0.0 differ.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    /**
     * Folds the same fields as equals with the usual multiplier of 31; since every field is
     * mutable, changing one after the request is stored in a hash-based collection leaves it under
     * a stale hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (assetsName?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + (if (loop) 1 else 0)
        result = 31 * result + duration.hashCode()
        result = 31 * result + scene.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (elements?.hashCode() ?: 0)
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (if (needPreload) 1 else 0)
        result = 31 * result + (if (transparent) 1 else 0)
        result = 31 * result + (if (clipToBounds) 1 else 0)
        result = 31 * result + position.hashCode()
        result = 31 * result + (if (visible) 1 else 0)
        result = 31 * result + (if (mirrored) 1 else 0)
        result = 31 * result + imgScaleType.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "EffectRequest(id:${id?:""},name:${name?:""},type:$type assetsName:${assetsName?:""},url:${urls?.joinToString()?:""},loop:$loop,duration:$duration,scene:$scene,elements=$elements)"
    }
}
