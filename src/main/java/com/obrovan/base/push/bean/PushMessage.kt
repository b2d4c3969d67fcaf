package com.obrovan.base.push.bean

import androidx.annotation.Keep

/**
 * Desc: 推送 payload 映射的 JavaBean
 */
@Keep
data class PushMessage(

    var type: String? = null,

    var action: String? = null,

    var push_request_id: String? = null,

    var notify_id: Int = 0,

    var intentType: String? = null,

    var title: String? = null,

    var content: String? = null,

    var image: String? = null,

    var url: String? = null,

    var logourl: String? = null,

    var timeStamp: Long = 0L,

    var tag: Int = 0,

    /**
     * 默认为否
     */
    var top: Boolean = false,
)
