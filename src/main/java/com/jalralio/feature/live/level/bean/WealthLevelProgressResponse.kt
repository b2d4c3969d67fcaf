package com.jalralio.feature.live.level.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** member/v1/wealth_level/progress: the member's wealth level, its score so far and the bubble to show. */
@Keep
class WealthLevelProgressResponse(
    val level: Int = 0,
    @SerializedName("level_icon") val levelIcon: String? = null,
    val current_score: Int = 0,
    val level_score: Int = 0,
    val desc: String? = null,
    val button_text: String? = null,
    val button_img: String? = null,
    val bubble_show: Int = 0,
    val bubble_img: String? = null,
    val bubble_text: String? = null,
    val h5_url: String? = null,
)
