/*
 * Wraps a nullable banner list whose elements may also be null.
 */
package com.jalralio.feature.message.conversation.bean

import androidx.annotation.Keep

@Keep
data class BannerDataResponse(val list: List<BannerResponse?>? = null)
