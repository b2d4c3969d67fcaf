/*
 * MEMBER_REPLACE_MIC data-class control message; equality compares memberId, challengeGiftType and
 * medal_suit.
 */
package com.obrovan.core.liveroom.repo.bean

data class ReplaceMicControlMsg(var memberId: String, var challengeGiftType: String, var medal_suit: String) :
    AbsControlMsg(AbsControlMsg.Type.MEMBER_REPLACE_MIC, null)
