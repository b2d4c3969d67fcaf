/*
 * Sync options in which every field has a default, so SyncMsgRequest() is valid.
 */
package com.obrovan.data.message.bean.request

import androidx.annotation.Keep

@Keep
data class SyncMsgRequest(
    val chatId: String = "0",
    val syncEnd: (() -> Unit)? = null,
    val onlyFirst: Boolean = false,
    val from: String = ""
)
