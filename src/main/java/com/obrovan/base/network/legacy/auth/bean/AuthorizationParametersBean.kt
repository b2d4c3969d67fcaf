/*
 * Holds an optional id and code, both defaulting to null.
 */
package com.obrovan.base.network.legacy.auth.bean

import androidx.annotation.Keep

@Keep
class AuthorizationParametersBean(val id: String? = null, val code: String? = null)
