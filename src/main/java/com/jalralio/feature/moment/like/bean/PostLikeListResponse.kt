/*
 * Pairs a nullable like list with the last like id.
 */
package com.jalralio.feature.moment.like.bean

import androidx.annotation.Keep

@Keep
data class PostLikeListResponse(val last_like_id: Int = 0, val list: List<PostLike>? = null)
