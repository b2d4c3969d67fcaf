package im.config

import com.obrovan.core.im.nim.sdk.CustomAttachParser
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

/**
 * 网易云信配置数据
 */
data class NimImConfig(
        var appKey: String = "",
        var parser: MsgAttachmentParser? = CustomAttachParser(),
        var storagePath: String = "") {

}
