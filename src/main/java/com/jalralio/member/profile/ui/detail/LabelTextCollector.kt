/*
 * Updates the location and hometown labels from each location state: each label's visibility
 * follows its own field, and its text comes from a localized format string.
 */
package com.jalralio.member.profile.ui.detail

import android.view.View
import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector
import resources.StringRes
import app.ui.state2.LocationState
import text.isNullOrEmpty

class LabelTextCollector(private val activity: MemberDetailActivity) : FlowCollector<LocationState?> {

    override suspend fun emit(value: LocationState?) {
        updateLabels(value)
    }

    private fun updateLabels(value: LocationState?) {
        activity.getBinding().tvLocation.visibility = if (value?.location.isNullOrEmpty()) View.GONE else View.VISIBLE
        activity.getBinding().tvHomeTown.visibility = if (value?.homeTown.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Text is set whether or not the label is shown; a null state or field reaches the format
        // as an empty string.
        activity.getBinding().tvLocation.text = I18nResources.getFormattedString(
            activity,
            StringRes.locationFormat,
            value?.location.orEmpty()
        )
        activity.getBinding().tvHomeTown.text = I18nResources.getFormattedString(
            activity,
            StringRes.homeTownFormat,
            value?.homeTown.orEmpty()
        )
    }
}
