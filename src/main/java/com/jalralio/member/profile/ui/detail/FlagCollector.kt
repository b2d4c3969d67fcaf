/*
 * Collects refresh flags and asks the member detail activity to refresh only when a flag is true;
 * false values do nothing.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(private val activity: MemberDetailActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(needRefresh: Boolean) {
        if (needRefresh) {
            activity.refresh()
        }
    }
}
