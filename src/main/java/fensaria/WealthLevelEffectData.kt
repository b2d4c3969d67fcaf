/*
 * Holds the fields for showing one wealth-level effect, all nullable or defaulted.
 */
package fensaria

import com.obrovan.data.live.datasource.server.response.RoomMemberBean

/**
 * Defaults let callers name only known fields; effectType starts at 1 and effectId at 0.
 */
data class WealthLevelEffectData(
    val avatar: String? = null,
    val nickname: String? = null,
    val content: String? = null,
    val contentBg: String? = null,
    val levelIcon: String? = null,
    val effectUrl: String? = null,
    val isImgEffect: Boolean = false,
    val effectId: Int = 0,
    val effectDuration: Long = 0,
    val effectType: Int = 1,
    val leftMember: RoomMemberBean? = null,
    val rightMember: RoomMemberBean? = null
)
