/*
 * Shows the sign-in panel when emitted sign info asks for it. The panel is filled with a
 * seven-column grid of the info's items, and taps open the info's page through the web view route.
 * A null or non-showing value leaves the panel as it is. The panel click goes through
 * onBannerClicked, which also reports the click to the analytics helper.
 */
package com.jalralio.member_mine.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import app.router.Router
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.flow.FlowCollector
import member.mine.ui.GiftAdapter
import signmodel.LiveSignInfo

internal class BannerStateCollector(
    internal val fragment: MemberMineFragment
) : FlowCollector<LiveSignInfo?> {

    companion object {
        @SensorsDataInstrumented
        internal fun onBannerClicked(info: LiveSignInfo, view: View?) {
            Router.navigateWithParams(
                "/webview",
                "page_url" to info.pageUrl,
                "webpage_title_type" to -1,
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override suspend fun emit(value: LiveSignInfo?) {
        onBannerStateChanged(value)
    }

    private fun onBannerStateChanged(info: LiveSignInfo?) {
        // show is compared to true, so a null info and a null or false flag all return early.
        if (info?.show != true) return
        val view = fragment.binding ?: return

        view.signInLayout.root.isVisible = true
        // Item taps navigate the same way as the panel click, but they do not send the analytics
        // report.
        val adapter = GiftAdapter {
            Router.navigateWithParams(
                "/webview",
                "page_url" to info.pageUrl,
                "webpage_title_type" to -1,
            )
        }

        // With seven columns, seven items fill one row and an eighth item starts a second row.
        view.signInLayout.recyclerView.layoutManager = GridLayoutManager(fragment.requireContext(), 7)
        view.signInLayout.recyclerView.adapter = adapter
        adapter.submitList(info.items)

        view.signInLayout.root.setOnClickListener { clickView ->
            onBannerClicked(info, clickView)
        }
    }
}
