/*
 * Family details: id, member count, name, avatar, medal, background start and end colors, optional
 * badge; only id and member_count lack defaults.
 */
package com.obrovan.core.liveroom.ui.membercard.repo

import androidx.annotation.Keep

@Keep
data class FamilyInfoResp(
    var id: Int,
    var name: String? = null,
    var avatar_url: String? = null,
    var member_count: Int,
    var medal_url: String? = null,
    var background_url: String? = null,
    var background_start_color: String? = null,
    var background_end_color: String? = null,
    var family_badge: FamilyBadge? = null
) {
}
