/*
 * Builder that collects elements in call order, along with an audio path and sender and receiver
 * ids; image and text each create one element, run the block on it, then append it.
 */
package effect

import com.obrovan.core.effect.view.bean.Element

open class ElementsDsl{
    var mp3Path : String?=null
    /**
     * Exposed mutable list; callers may read it or add to it directly, and insertion order is
     * kept.
     */
    val elements: MutableList<Element> = ArrayList()
    var senderId:String?=null
    var receiverId:String?=null
    fun addTextElement(init: Element.ImageExt.() -> Unit){
        Element.ImageExt().apply(init).apply {
            elements.add(this)
        }
    }

    fun addImageElement(init: Element.TextExt.() -> Unit){
        Element.TextExt().apply(init).apply {
            elements.add(this)
        }
    }

    fun image(init: Element.ImageExt.() -> Unit) {
        elements.add(Element.ImageExt().apply(init))
    }

    fun text(init: Element.TextExt.() -> Unit) {
        elements.add(Element.TextExt().apply(init))
    }

    override fun toString(): String {
        return "ElementsDsl(mp3:$mp3Path,senderId:$senderId,receiverId:$receiverId,elements:$elements)"
    }
}
