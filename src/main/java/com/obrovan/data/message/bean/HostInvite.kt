/*
 * Host invite card; Gson reads the JSON key card_id into cardId.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class HostInvite(
    @c_2("card_id")
    val cardId: Int = 0,
    val content: String? = null,
    val status: Int = 0
)
