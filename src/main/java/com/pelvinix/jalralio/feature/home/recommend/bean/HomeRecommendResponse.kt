/*
 * Wraps a required, non-null list of HomeRecommendBean items.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
data class HomeRecommendResponse(
    val list: List<HomeRecommendBean>
)
