/*
 * Image message; the JSON content key is mapped to imageUrl.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Image(
    @c_2("content")
    val imageUrl: String?,
    val id: String? = null,
    val reply_msg_id: String? = null
)
