package com.jalralio.member.profile.ui.detail

import android.view.View
import i18n.getFormattedString
import kotlinx.coroutines.flow.FlowCollector
import resources.StringRes
import app.ui.state2.LocationState
import text.isNullOrEmpty

class LabelTextCollector(private val activity: MemberDetailActivity) : FlowCollector<LocationState?> {

    override suspend fun emit(value: LocationState?) {
        updateLabels(value)
    }

    private fun updateLabels(value: LocationState?) {
        // A null state, or a missing or empty field, hides that label.
        activity.binding.tvLocation.visibility = if (value?.location.isNullOrEmpty()) View.GONE else View.VISIBLE
        activity.binding.tvHomeTown.visibility = if (value?.homeTown.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Text is set even on hidden labels, with an empty argument when the field is missing.
        activity.binding.tvLocation.text = getFormattedString(
            activity,
            StringRes.locationFormat,
            value?.location.orEmpty()
        )
        activity.binding.tvHomeTown.text = getFormattedString(
            activity,
            StringRes.homeTownFormat,
            value?.homeTown.orEmpty()
        )
    }
}
