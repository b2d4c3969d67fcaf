/*
 * An ImMessage fixed to the TEXT type, carrying nullable string content.
 */
package app.im

import com.obrovan.core.im.common.bean.IMMsg

class TextMessage : ImMessage(IMMsg.Type.TEXT) {

    var content: String? = null

}
