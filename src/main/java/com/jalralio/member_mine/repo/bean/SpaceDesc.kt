/*
 * Describes one entry by icon, title, text and desc_schema, with a new-label flag; every field has
 * a default.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class SpaceDesc(
    val icon: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val desc_schema: String? = null,
    val new_label: Boolean = false
)
