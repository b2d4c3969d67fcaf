/*
 * Two greeting flows that each pick one of three outcomes: a toast when there is no target, a
 * price hint dialog when the guest state has a positive price, or a direct hello.
 */
package com.jalralio.feature.live.room.stage

import app.live.stage.StringRes
import text.isNullOrEmpty
import app.core2.ToastUtils
import text.StringUtilsKt

class PriceHintCoroutine(private val fragment: LiveRoomGuestFragment) {

    suspend fun showPriceHint() {
        // Only a video seat whose mic id equals the fragment's mic counts as the target.
        val seat = fragment.mRoomViewModel.seatListFlow.value.firstOrNull { it.mic.micType == "video" && it.mic.micId == fragment.micId }
        val targetId = seat?.member?.userId
        // The guest state is looked up by the mic id as a string; a null state or a price of zero
        // or less leads to a direct hello.
        val guestState = fragment.mViewModel.getGuestStateForMic(fragment.micId.toString())
        if (targetId.isNullOrEmpty()) {
            ToastUtils.showToast(StringRes.micEmptyTip)
        } else if (guestState != null && guestState.dialogPrice > 0) {
            fragment.showPriceHintDialog(targetId!!, 1, guestState.dialogContent, guestState.dialogPrice)
        } else {
            fragment.sayHello(targetId!!)
        }
    }

}

/**
 * 打招呼点击：按条件提示、弹出价格提示框或直接打招呼。
 */
class PriceHintCoroutine2(
    private val fragment: LiveRoomPresenterFragment,
) {
    suspend fun run() {
        // In this flow the guest state is looked up by micId as it stands, and the empty check is
        // on the current member's id rather than on a seat occupant.
        val guestModel = fragment.mViewModel.getGuestStateForMic(fragment.micId)
        when {
            StringUtilsKt.isEmpty(fragment.mRoomViewModel.currentMember().id) -> {
                ToastUtils.show(StringRes.emptyMemberIdHint)
            }
            guestModel != null && guestModel.dialogPrice > 0 -> {
                fragment.showPriceHintDialog(guestModel)
            }
            else -> {
                fragment.sayHello()
            }
        }
    }
}
