/*
 * Response wrapping the grab records of a red packet; grab_list may be null.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class GrabRedPacketDetailListResponse(
    val grab_list: List<GrabRedPacketDetailResponse>? = null,
)
