/*
 * Immutable version and key-to-string map, defaulting to 0 and empty.
 */
package com.jalralio.data.translation.bean

import androidx.annotation.Keep

@Keep
data class TranslationBean(
    val version: Long = 0,
    val translation: Map<String, String> = mapOf()
)
