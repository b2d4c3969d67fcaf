/*
 * Account identity data in which only uid and authId must be passed, and language defaults to a
 * single "en" entry.
 */
package com.obrovan.core.account.bean

import androidx.annotation.Keep

@Keep
data class Credential(
    val uid: String?,
    val authId: String?,
    val register_at: String? = null,
    val sex: Int? = null,
    val language: Array<String> = arrayOf("en"),
    val imToken: String? = null
    )
