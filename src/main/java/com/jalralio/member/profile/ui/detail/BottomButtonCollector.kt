/*
 * Passes every bottom-button state, null included, straight to the activity's bindBottomButton.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.FlowCollector
import app.ui.state2.BottomBtnState

class BottomButtonCollector(private val activity: MemberDetailActivity) : FlowCollector<BottomBtnState?> {

    override suspend fun emit(value: BottomBtnState?) {
        activity.bindBottomButton(value)
    }
}
