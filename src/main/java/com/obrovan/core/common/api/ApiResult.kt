package com.obrovan.core.common.api

import androidx.annotation.Keep

/**
 * A failed API call as the error handling reads it: the envelope's code and error text, the toast
 * text that replaces it when present, and the extra fields some error codes carry.
 */
@Keep
class ApiResult {
    var code: Int = 0
    var error: String? = null
    var toast: String? = null
    var url: String? = null
    var source: String? = null
    var rose_count: Int = 0
    var vip_guide_pop_up: Int = 0
    var fromPage: String? = null

    /** The error text to show. */
    val errorDetail: String?
        get() = if (!toast.isNullOrEmpty()) toast else error

    override fun toString(): String = "ApiResult(code=$code, error=$error, toast=$toast)"
}
