/*
 * Badge data with nullable colour and content, a non-null icon, and an optional family_id.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
data class FamilyBadge(
        val background_color: String?,
        val content: String?,
        val icon: String,
        var family_id: Int? = null
)
