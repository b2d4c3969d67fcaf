/*
 * Describes one outgoing IM message; its type and operation type are integers that default to 0.
 */
package com.obrovan.core.im.common.bean

import json.JsonBean

class ImSendMessage : JsonBean() {
    var uid: String? = null
    var type: Int = 0        //消息类型
    var content: String? = null  //消息内容
    var ext: String? = null
    var toAccid: String? = null  //消息接收对象
    var opeType: Int = 0
}
