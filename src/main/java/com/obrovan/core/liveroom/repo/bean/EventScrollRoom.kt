package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

/**
 * Posted by the live room to let the room list scroll between rooms (scroll) or hold still.
 */
@Keep
class EventScrollRoom(val scroll: Boolean)
