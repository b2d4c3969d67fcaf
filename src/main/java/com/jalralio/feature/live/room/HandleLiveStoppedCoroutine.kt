/*
 * Reacts to a stopped live only by toasting the stopped tip.
 */
package com.jalralio.feature.live.room

import app.core2.ToastUtils
import liveroom.HState

internal suspend fun LiveRoomFragment.handleLiveStopped() {
    ToastUtils.showToast(HState.liveStoppedTip)
}
