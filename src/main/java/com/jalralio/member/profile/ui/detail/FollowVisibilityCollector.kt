/*
 * Shows or hides the follow layout from each emitted flag; false uses GONE rather than INVISIBLE,
 * so the hidden layout also gives up its space.
 */
package com.jalralio.member.profile.ui.detail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class FollowVisibilityCollector(private val activity: MemberDetailActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(isVisible: Boolean) {
        activity.getBindingOf(activity).layoutFollow.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
