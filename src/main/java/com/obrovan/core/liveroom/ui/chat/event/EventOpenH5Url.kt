package com.obrovan.core.liveroom.ui.chat.event

/**
 * Asks the room to open the H5 page at [event], a URL.
 */
class EventOpenH5Url(val event: String?)
