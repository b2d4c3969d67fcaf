/*
 * Immutable request holding two required non-null strings: a token and img_json.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class AliveDetectedRequest(
    val token: String,
    val img_json: String
)
