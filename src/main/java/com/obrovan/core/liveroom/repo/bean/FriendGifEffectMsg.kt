package com.obrovan.core.liveroom.repo.bean

/**
 * FRIEND_GIFT_EFFECT: a friend gift between two members.
 */
class FriendGifEffectMsg(
    val giftIcon: String?,
    val memberId: String?,
    val targetId: String?,
) : AbsControlMsg(Type.FRIEND_GIFT_EFFECT)
