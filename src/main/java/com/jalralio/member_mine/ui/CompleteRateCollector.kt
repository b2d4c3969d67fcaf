/*
 * Formats each emitted completion rate as a whole percentage followed by a localized suffix, and
 * writes it to stateText4.
 */
package com.jalralio.member_mine.ui

import app.i18n.I18nResources
import app.res.primary.StringIds
import kotlinx.coroutines.flow.FlowCollector

internal class CompleteRateCollector(
    private val fragment: MemberMineFragment
) : FlowCollector<Number> {

    override suspend fun emit(value: Number) {
        applyProgress(value.toFloat())
    }

    private fun applyProgress(rate: Float) {
        // The fraction is scaled by 100 and truncated, so 0.856 becomes 85.6 and then 85, which
        // shows as "85% " plus the suffix.
        fragment.binding?.stateText4?.text = (rate * 100).toInt().toString() +
            "% " + I18nResources.getFragmentString(fragment, StringIds.completeRateSuffix)
    }
}
