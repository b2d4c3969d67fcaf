/*
 * Starts the free-gift countdown from PK state updates. Error and Loading are ignored. On Success
 * it records the PK flag and waits 500 ms. Only when a free gift can be taken and no countdown is
 * running does it start the progress ring, hook up GiftCountdownListener and ask the view model to
 * fetch the gift.
 */
package com.jalralio.feature.live.room.input

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import live.base.LiveBaseModule
import app.liveroom.input.LiveInputLogs
import app.live.pk.PkUiState

private const val FREE_GIFT_UI_SETTLE_DELAY_MS = 500L

internal class FreeGiftStateCollector(private val fragment: LiveRoomInputFragment) :
    FlowCollector<PkUiState> {

    override suspend fun emit(pkInfoState: PkUiState) {
        when (pkInfoState) {
            is PkUiState.Error -> Unit
            PkUiState.Loading -> Unit
            is PkUiState.Success -> {
                fragment.misOnPk = pkInfoState.data.isInPk
                LiveInputLogs.logger.v(
                    LiveRoomInputFragment.TAG,
                    "initViewModel ::[freeGiftTrace] pkInfoState : hasFree = ${pkInfoState.data.canTakeFreeGift()}, countDown = ${pkInfoState.data.freeGiftDuration}, freeGiftCountingDown = ${fragment.mFreeGiftCountingDown}",
                )
                // Because emit suspends here, the next state is not handled until this wait ends.
                delay(FREE_GIFT_UI_SETTLE_DELAY_MS)
                //set free gift info
                if (pkInfoState.data.canTakeFreeGift() &&
                    !fragment.mFreeGiftCountingDown
                ) {
                    // The ring's duration comes from LiveBaseModule.timeout, which
                    // GiftCountdownListener keeps overwriting with the remaining time.
                    fragment.mBinding.giftProgress.visibility =
                        View.INVISIBLE
                    //set duration
                    fragment.mBinding.giftProgress
                        .setDuration(
                            LiveBaseModule.timeout,
                        )
                    //start count down
                    fragment.mBinding.giftProgress.start()
                    // Setting the flag stops later Success states from restarting the countdown or
                    // fetching the gift again.
                    fragment.mFreeGiftCountingDown = true

                    fragment.mBinding.giftProgress.setOnRemainingTimeListener(
                        GiftCountdownListener(fragment),
                    )

                    // With no room snapshot the countdown still runs but nothing is fetched;
                    // freeGiftDuration is multiplied by 1000, so 30 becomes 30000.
                    fragment.mRoomViewModel.currentRoomSnapshot()?.let { r ->
                        fragment.mViewModel.fetchFreeGift(
                            r.roomId,
                            r.liveId,
                            r.mode,
                            pkInfoState.data.freeGiftId,
                            pkInfoState.data.freeGiftDuration * 1000L,
                        )
                    }
                }
            }
        }
    }
}
