package com.obrovan.core.liveroom.event

/** Asks the room to open the mic rewards. */
class EventOpenMicRewards
