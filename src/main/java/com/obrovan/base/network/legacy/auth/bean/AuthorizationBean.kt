/*
 * Holds the token string from an authorization response, null when absent.
 */
package com.obrovan.base.network.legacy.auth.bean

import androidx.annotation.Keep

@Keep
data class AuthorizationBean(
    val token: String? = null
)
