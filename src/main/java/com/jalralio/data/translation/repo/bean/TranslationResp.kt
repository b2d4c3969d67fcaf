/*
 * Like TranslationBean, but translation may be null rather than empty.
 */
package com.jalralio.data.translation.repo.bean

import androidx.annotation.Keep

@Keep
data class TranslationResp(
    val version: Long = 0,
    val translation: Map<String, String>? = null
)
