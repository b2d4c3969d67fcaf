/*
 * Collects the view model's self state into a StateVisibilityCollector, which switches the two
 * top-right buttons.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.CoroutineScope

class SelfStateObserver(private val activity: MemberDetailActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.getSelfState().collect(
            collector = StateVisibilityCollector(activity)
        )
    }
}
