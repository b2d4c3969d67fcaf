/*
 * Models the family home page payload: nested info, rank and member sections plus page flags and
 * URLs.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep

@Keep
data class FamilyHomePageResponse(
    var family_info: FamilyInfoResp? = null,
    var family_rank: FamilyRankInfoResp? = null,
    var family_member: FamilyMemberInfoResp? = null,
    var button_status: Int,
    var conversation_id: String? = null,
    var background_url: String? = null,
    var is_my_family: Int = 0,
    var can_manage: Int = 0,
    var rank_h5_url: String? = null,
    var sponsor_url: String? = null,
    var sponsor_h5_url: String? = null,
    var family_role: Int
)
