package com.obrovan.core.liveroom.repo.bean

/**
 * Experience-card, identity, private-card and gift reminders of a video room; msgType tells which.
 */
class ReceiveLiveCardMsg : AbsControlMsg(Type.LIVE_CARD) {
    var msgType: String? = null
    var priceDesc: String? = null
    var newExperienceCard: Boolean = false
    var hasCard: Boolean = false
    var duration: Int = 0
    var delayTime: Long = 0
    var content: String? = null
    var matchMakerContent: String? = null
    var sex: Int = 0
    var giftType: String? = null
    var targetId: String? = null
}
