/*
 * Immutable icon and text pair; both values are optional and default to null.
 */
package com.obrovan.data.member_info.bean

import androidx.annotation.Keep

@Keep
data class LiveLabel(
        val icon: String? = null,
        val content: String? = null
)
