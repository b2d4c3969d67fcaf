/*
 * Pairs a page number, starting at 1, with a nullable list of recommendation items.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep
import ui.recom.UiKitRecomBean

@Keep
data class HomeRecommendBeanWrapper(
    var page: Int = 1,
    var list: List<UiKitRecomBean<*>>? = null,
)
