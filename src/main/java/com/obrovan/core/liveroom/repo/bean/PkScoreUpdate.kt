/*
 * A PK score update control message with no fields of its own beyond the LIVE_PK_SCORE_UPDATE
 * type.
 */
package com.obrovan.core.liveroom.repo.bean

class PkScoreUpdate : AbsControlMsg(Type.LIVE_PK_SCORE_UPDATE, null)
