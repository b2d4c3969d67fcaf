/*
 * Shows the unread visitor count as a badge, capped at "99+" above 99 and hidden when the count is
 * zero or null.
 */
package com.jalralio.member_mine.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class VisitorBadgeCollector(private val fragment: MemberMineFragment) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) = renderVisitorBadge(value)

    private suspend fun renderVisitorBadge(count: Int?) {
        val countInt = count ?: 0
        // For example, 150 shows "99+" and 7 shows "7".
        fragment.binding?.newVisit?.text = if (countInt > 99) "99+" else "${count}"
        fragment.binding?.newVisit?.visibility = if (countInt > 0) View.VISIBLE else View.GONE
    }
}
