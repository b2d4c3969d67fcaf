package com.jalralio.feature.live.room.stage

import app.live.stage.StringRes
import text.StringUtilsKt
import app.core2.ToastUtils

/**
 * 打招呼点击：按条件提示、弹出价格提示框或直接打招呼。
 */
class PriceHintCoroutine(
    private val fragment: LiveRoomPresenterFragment,
) {
    suspend fun run() {
        val guestModel = fragment.mViewModel.getGuestStateForMic(fragment.micId)
        when {
            // Checked first: with an empty current member id only a toast shows, and no dialog or
            // greeting happens.
            StringUtilsKt.isEmpty(fragment.mRoomViewModel.currentMember().id) -> {
                ToastUtils.show(StringRes.emptyMemberIdHint)
            }
            guestModel != null && guestModel.dialogPrice > 0 -> {
                fragment.showPriceHintDialog(guestModel)
            }
            else -> {
                // Also reached when the guest state is null or its price is zero or less.
                fragment.sayHello()
            }
        }
    }
}
