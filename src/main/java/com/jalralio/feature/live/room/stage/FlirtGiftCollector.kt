/*
 * Switches the presenter fragment between a flirt-gift row and its normal action row each time a
 * gift value is emitted. emit hands the value to showFlirtGift, which checks it against the room's
 * host id and the current member's id, then sets view visibilities on the fragment's binding, so
 * collection has to run on the main thread.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import com.obrovan.core.liveroom.repo.bean.FlirtGift
import app.image.ImageLoader
import kotlinx.coroutines.flow.FlowCollector

class FlirtGiftCollector(
    private val fragment: LiveRoomPresenterFragment,
) : FlowCollector<FlirtGift?> {
    private suspend fun showFlirtGift(flirtGift: FlirtGift?) {
        // A null or disabled gift, or a viewer who is the host, hides the gift row
        // and restores the normal action row.
        if (flirtGift != null
            && flirtGift.showFlirtGift
            && fragment.mRoomViewModel.roomInfo().hostId() != fragment.mRoomViewModel.currentMember().id
        ) {
            fragment.mBinding.flirtGiftLayout.visibility = View.VISIBLE
            fragment.mBinding.flirtGiftLabel.visibility = View.VISIBLE
            // The GIF icon is reloaded on every qualifying emission, even when the same gift
            // arrives again.
            ImageLoader.loadGifUrl(fragment.mBinding.flirtGiftIcon, flirtGift.gift_icon)
            fragment.mBinding.normalActionLayout.visibility = View.GONE
        } else {
            fragment.mBinding.flirtGiftLayout.visibility = View.GONE
            fragment.mBinding.flirtGiftLabel.visibility = View.GONE
            fragment.mBinding.normalActionLayout.visibility = View.VISIBLE
        }
    }

    override suspend fun emit(value: FlirtGift?) {
        showFlirtGift(value)
    }
}
