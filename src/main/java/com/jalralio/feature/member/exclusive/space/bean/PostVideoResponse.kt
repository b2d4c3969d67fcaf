/*
 * Carries a post video's URL and size along with a separate image_url; both sizes default to zero.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class PostVideoResponse(val height: Int = 0, val width: Int = 0,
                             val url: String? = null,
                             val image_url: String? = null)
