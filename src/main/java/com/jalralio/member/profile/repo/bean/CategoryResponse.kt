/*
 * Holds one report category: an integer id paired with a display name.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class CategoryResponse(
    val id: Int,
    val name: String
)
