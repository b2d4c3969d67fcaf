/*
 * Holds one banner's image URL and schema URL, both defaulting to null.
 */
package com.jalralio.feature.message.conversation.bean

import androidx.annotation.Keep

@Keep
data class BannerResponse(val img_url: String? = null,
                          val schema_url: String? = null) {
}
