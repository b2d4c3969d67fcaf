package com.obrovan.data.message.bean.response

import androidx.annotation.Keep

/**
 * Answer of msgs/v1/read: when the conversation was read.
 */
@Keep
data class ReadResponse(
    val read_at: String? = null
)
