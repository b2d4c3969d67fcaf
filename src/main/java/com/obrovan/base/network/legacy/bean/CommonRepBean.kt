/*
 * Generic reply with result, message, status and error strings and an integer code defaulting to
 * 0.
 */
package com.obrovan.base.network.legacy.bean

import androidx.annotation.Keep

@Keep
data class CommonRepBean(val result: String? = null, val msg: String? = null, val status: String? = null, val error:String? = null, val code:Int = 0)
