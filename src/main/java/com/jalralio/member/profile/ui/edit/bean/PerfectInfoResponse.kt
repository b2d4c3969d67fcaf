/*
 * Holds a nullable list of EditInfoData entries named info_list.
 */
package com.jalralio.member.profile.ui.edit.bean

import androidx.annotation.Keep

@Keep
data class PerfectInfoResponse(
    val info_list: List<EditInfoData>? = null
)
