/*
 * Holds the parameters of an invite request; every field has a default, so it can be built with no
 * arguments.
 */
package com.jalralio.feature.live.api.bean

import androidx.annotation.Keep

/**
 * Unlike HandleInviteBoy, source defaults to "sys" rather than null, while test_group and
 * follow_id stay null unless set.
 */
@Keep
data class InviteRequestBoy(
    val live_id: Long = 0,
    val mode: Int = 0,
    val mic_id: Int = 0,
    val mic_type: String? = null,
    val action: Int = 0,
    val source: String? = "sys",
    val recommend_key: String = "",
    val test_group: String? = null,
    val follow_id: String? = null
)
