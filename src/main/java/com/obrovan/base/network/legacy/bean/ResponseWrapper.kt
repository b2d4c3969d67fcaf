/*
 * Wraps a typed data payload with a code, error text and optional token.
 */
package com.obrovan.base.network.legacy.bean

import androidx.annotation.Keep

@Keep
data class ResponseWrapper<T>(val code: Int = 0, val error: String? = null, val data: T? = null, val token:String? = null)
