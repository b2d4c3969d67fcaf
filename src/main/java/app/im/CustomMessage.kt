/*
 * IM message of the CUSTOM type, holding free-form content text and a pinned flag.
 */
package app.im

import com.obrovan.core.im.common.bean.IMMsg

class CustomMessage : ImMessage(IMMsg.Type.CUSTOM) {
    // 自定义消息内容
    var content: String? = null
    var isPinned: Boolean = false

}
