/*
 * Binds each banner string from the room view model to the fragment's banner views, and hides the
 * banner layout when the string is null or empty.
 */
package com.jalralio.feature.live.room

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import text.isNullOrEmpty
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the banner text, hiding the banner when there is none.
 */
@Suppress("unused")
class BannerSubscriber(
    private val fragment: LiveRoomFragment,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        bindBanner(value)
    }

    // The click is only tracked for analytics.
    @SensorsDataInstrumented
    private fun onBannerClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private suspend fun bindBanner(text: String?) {
        // 8 and 0 are the View.GONE and View.VISIBLE values.
        fragment.mBinding.bannerLayout.visibility = if (isNullOrEmpty(text)) 8 else 0
        fragment.mBinding.bannerText.text = text ?: ""
        // The listener is replaced on every emission, so the layout keeps one listener, and that
        // listener only reports the click to analytics.
        fragment.mBinding.bannerLayout.setOnClickListener { onBannerClick(it) }
    }
}
