/*
 * Immutable live sign result; every property has a default, so it can be built with no arguments.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class LiveSignResultResponse(
        val img_url: String? = null,
        val title: String? = null,
        val get_content: String? = null,
        val sign_content: String? = null,
        val has_won: Boolean = false,
        val need_play: Boolean = false
)
