/*
 * Holds a family badge's background color, text and required icon.
 */
package com.obrovan.core.liveroom.ui.membercard.repo

import androidx.annotation.Keep

@Keep
data class FamilyBadge(
    val background_color: String?,
    val content: String?,
    val icon: String
) {
}
