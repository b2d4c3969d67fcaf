/*
 * Describes a square banner by type, title, description and background resource ID.
 */
package com.jalralio.feature.message.family.repo.bean

import androidx.annotation.Keep

@Keep
data class FamilySquareBannerBean (
        val type: String,
        val title: String,
        val description: String,
        val backgroundRes: Int
)
