/*
 * Carries a post image's URL and size, with width and height defaulting to zero.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
data class PostImageResponse(val height: Int = 0,
                        val width: Int = 0,
                        val url: String? = null)
