package com.jalralio.feature.live.presenter.evaluate.bean

import androidx.annotation.Keep

/**
 * One rating type of the LIVE_COMMENT notice's `comment` array: its type (sent back as comment_type), icon, title and
 * text options; checked marks the type the member picked.
 */
@Keep
data class EvaluateBean(
    val type: String? = null,
    val icon: String? = null,
    val title: String? = null,
    val options: List<String>? = null,
    var checked: Boolean = false
)
