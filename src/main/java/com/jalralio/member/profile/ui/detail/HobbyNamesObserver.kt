/*
 * Collects the view model's hobby-name flow into a StringListCollector, suspending until that flow
 * ends or is cancelled.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.CoroutineScope

class HobbyNamesObserver(private val activity: MemberDetailActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.getHobbyNames().collect(
            collector = StringListCollector(activity)
        )
    }
}
