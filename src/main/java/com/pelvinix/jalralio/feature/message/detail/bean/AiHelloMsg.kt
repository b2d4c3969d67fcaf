/*
 * One hello message entry whose type defaults to 0.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep

@Keep
data class AiHelloMsg  constructor(
    val id: String? = null,
    val content: String? = null,
    val type: Int = 0,
)
