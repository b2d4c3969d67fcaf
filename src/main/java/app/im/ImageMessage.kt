/*
 * IM message of the IMAGE type whose payload is the image's URL string.
 */
package app.im

import com.obrovan.core.im.common.bean.IMMsg

class ImageMessage : ImMessage(IMMsg.Type.IMAGE) {
    var imageUrl: String? = null
}
