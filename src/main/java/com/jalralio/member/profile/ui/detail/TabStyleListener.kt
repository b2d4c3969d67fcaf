/*
 * Restyles a tab's custom view when selection changes: the selected tab gets a darker 18sp title
 * and a visible indicator, an unselected one a lighter 16sp title and an invisible indicator. Only
 * selection is reported to the Sensors Data tracking helper; reselection does nothing.
 */
package com.jalralio.member.profile.ui.detail

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.res.primary.ViewIds

class TabStyleListener : TabLayout.OnTabSelectedListener {

    @SensorsDataInstrumented
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs without a custom view are skipped; one that has it must contain both the title and
        // the indicator views.
        tab?.customView?.run {
            val titleTv = findViewById<TextView>(ViewIds.tabTitle)
            titleTv.setTextColor(Color.parseColor("#303030"))
            titleTv.textSize = 18f
            findViewById<View>(ViewIds.tabIndicator).visibility = View.VISIBLE
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.run {
            val titleTv = findViewById<TextView>(ViewIds.tabTitle)
            titleTv.setTextColor(Color.parseColor("#666666"))
            titleTv.textSize = 16f
            findViewById<View>(ViewIds.tabIndicator).visibility = View.INVISIBLE
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
