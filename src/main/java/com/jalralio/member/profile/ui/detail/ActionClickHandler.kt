/*
 * Adapts a bottom button state into a view click listener that runs its onClick, ignoring which
 * view was clicked.
 */
package com.jalralio.member.profile.ui.detail

import android.view.View
import app.ui.state2.BottomBtnState

class ActionClickHandler(private val state: BottomBtnState) : (View) -> Unit {
    override fun invoke(view: View) {
        state.onClick.invoke()
    }
}
