/*
 * Handles each value from a gift-sent flow: true shows the combo view, gives it comboDuration
 * multiplied by 1000 (3 becomes 3000) and calls onGiftSent; false does nothing.
 */
package com.jalralio.feature.live.room.input

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class ComboVisibilityCollector(private val fragment: LiveRoomInputFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.mBinding.comboView.visibility = View.VISIBLE
            fragment.mBinding.comboView.setDuration(fragment.comboDuration * 1000L)
            fragment.mBinding.comboView.onGiftSent()
        }
    }
}
