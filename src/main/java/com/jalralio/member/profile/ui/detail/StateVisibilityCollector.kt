/*
 * Shows exactly one of the two top-right buttons per state: the first for TYPE_FIRST, the second
 * for any other type.
 */
package com.jalralio.member.profile.ui.detail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.ui.state2.RightTopBtnState

class StateVisibilityCollector(private val activity: MemberDetailActivity) : FlowCollector<RightTopBtnState?> {

    override suspend fun emit(value: RightTopBtnState?) {
        updateVisibility(value)
    }

    private fun updateVisibility(value: RightTopBtnState?) {
        // A null state changes nothing, so both buttons keep their current visibility.
        value?.let {
            if (value.type == RightTopBtnState.TYPE_FIRST) {
                activity.getBinding().rightTopFirstButton.visibility = View.VISIBLE
                activity.getBinding().rightTopSecondButton.visibility = View.GONE
            } else {
                activity.getBinding().rightTopFirstButton.visibility = View.GONE
                activity.getBinding().rightTopSecondButton.visibility = View.VISIBLE
            }
        }
    }
}
