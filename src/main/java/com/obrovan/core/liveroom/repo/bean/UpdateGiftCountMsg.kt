/*
 * ROOM_GIFT_SCORE_REFRESH control message carrying room, live, mode and a nullable GiftCountBean
 * list.
 */
package com.obrovan.core.liveroom.repo.bean

class UpdateGiftCountMsg(
    val roomId: String,
    val liveId: String,
    val mode: Int,
    val refreshMemberScore: List<GiftCountBean>?
) : AbsControlMsg(Type.ROOM_GIFT_SCORE_REFRESH, null)
