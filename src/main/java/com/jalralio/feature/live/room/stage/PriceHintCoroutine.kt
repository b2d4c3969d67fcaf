package com.jalralio.feature.live.room.stage

import app.live.stage.StringRes
import text.isNullOrEmpty
import app.core2.ToastUtils

class PriceHintCoroutine(private val fragment: LiveRoomGuestFragment) {

    suspend fun showPriceHint() {
        val seat = fragment.mRoomViewModel.findVideoSeat(fragment.micId)
        val targetId = seat?.member?.userId
        val guestState = fragment.mViewModel.getGuestStateForMic(fragment.micId.toString())
        // A missing or empty member id shows a toast. A positive price shows the price dialog.
        // Otherwise the user greets directly.
        if (targetId.isNullOrEmpty()) {
            ToastUtils.showToast(StringRes.micEmptyTip)
        } else if (guestState != null && guestState.dialogPrice > 0) {
            // targetId is non-null here because the empty check above failed.
            fragment.showPriceHintDialog(targetId!!, 1, guestState.dialogContent, guestState.dialogPrice)
        } else {
            fragment.sayHello(targetId!!)
        }
    }

}
