package com.jalralio.member.profile.ui.detail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.ui.state2.RightTopBtnState

class StateVisibilityCollector(private val activity: MemberDetailActivity) : FlowCollector<RightTopBtnState?> {

    override suspend fun emit(value: RightTopBtnState?) {
        updateVisibility(value)
    }

    private fun updateVisibility(value: RightTopBtnState?) {
        // A null state leaves both buttons as they were.
        value?.let {
            // Exactly one button shows; any type other than typeFirst selects the second.
            if (value.type == RightTopBtnState.typeFirst) {
                activity.binding.rightTopFirstButton.visibility = View.VISIBLE
                activity.binding.rightTopSecondButton.visibility = View.GONE
            } else {
                activity.binding.rightTopFirstButton.visibility = View.GONE
                activity.binding.rightTopSecondButton.visibility = View.VISIBLE
            }
        }
    }
}
