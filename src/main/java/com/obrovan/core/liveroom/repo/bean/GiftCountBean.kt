package com.obrovan.core.liveroom.repo.bean

/** One seat's gift score in a ROOM_GIFT_SCORE_REFRESH message: member, mic and the score as the server sent it. */
class GiftCountBean(val member_id: String, val mic_id: Int, val value: String)
