/*
 * Immutable game entry of four nullable strings: image, schema link, id and name.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class Game(
    val img_url: String? = null,
    val schema_url: String? = null,
    val game_id: String? = null,
    val name: String? = null
)
