/*
 * Response wrapping a nullable list of GrabRedPacketResponse items.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class GrabRedPacketListResponse(
    val list: List<GrabRedPacketResponse>? = null,
)
