/*
 * Collects the view model's location info into a LabelTextCollector, which updates the location
 * and hometown labels.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.CoroutineScope

class LocationInfoObserver(private val activity: MemberDetailActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.getLocationInfo().collect(
            collector = LabelTextCollector(activity)
        )
    }
}
