/*
 * Carries the text of a system template message; content cannot be null.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class SystemTemplateText(
    val content: String,
)
