/*
 * Stores each remaining-time tick twice: divided by 1000 into mFreeGiftRemainingTime (4500 gives
 * 4), and unchanged into LiveBaseModule.timeout, which sets the next countdown's duration.
 */
package com.jalralio.feature.live.room.input

import com.jalralio.feature.live.room.input.view.GiftCircleProgressView
import live.base.LiveBaseModule

internal class GiftCountdownListener(private val fragment: LiveRoomInputFragment) :
    GiftCircleProgressView.RemainingTimeListener {
    override fun onRemainingTime(timestamp: Long) {
        fragment.mFreeGiftRemainingTime = timestamp / 1000
        LiveBaseModule.timeout = timestamp
    }
}
