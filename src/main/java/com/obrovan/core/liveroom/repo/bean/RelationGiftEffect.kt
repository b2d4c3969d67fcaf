package com.obrovan.core.liveroom.repo.bean

/**
 * RELATION_GIFT_EFFECT: a relation gift flies to the target members.
 */
class RelationGiftEffect(
    val targetMembers: List<String>,
    val giftIcon: String,
) : AbsControlMsg(Type.RELATION_GIFT_EFFECT)
