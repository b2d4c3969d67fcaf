/*
 * Immutable settings for a paid-hint dialog; being Serializable, the whole object can be stored or
 * handed on as one value.
 */
package com.obrovan.data.live.config

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PaidHintDialogConfig(
    val iconUrl: String? = null,
    val iconResId: Int = 0,
    val content: String? = null,
    val price: Int = 0,
    val priceIcon: Int = 0,
    val show: Boolean = true,
    val screenName: String? = null,
) : Serializable
