package com.obrovan.core.liveroom.event

/**
 * Asks the room to open the member card of [memberId].
 */
class EventOpenMemberDialog {
    var memberId: String? = null
}
