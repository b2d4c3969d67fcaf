/*
 * Builds the view for each tab of a SmartTabLayout from a binding, setting its title from the list
 * by position and, when given and parseable, its text color. Mode "scale" adds an end margin of
 * offset dp; mode "spread" adds start and end margins of offset dp and sizes the tab to a third of
 * the screen width; any other mode keeps the inflated layout.
 */
package garvovel.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.design.WidgetIds
import app.util2.DisplayUtils
import app.util2.dpToPx
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.gift.databinding.GiftTabItemBinding as TabItemBinding

class TabViewProvider(
    private val mContext: Context, private val mTitiles: List<String>,
    private val mTabMode: String, private val offset: Int, private val textColor: String?
) : SmartTabLayout.TabProvider {
    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
        // Inflated against container without attaching, so the root receives layout params from
        // the container that the helpers below can change.
        val binding = TabItemBinding.inflate(LayoutInflater.from(mContext), container, false)
        val tabView = binding.root
        when {
            "scale" == mTabMode -> {
                applyScaleMargin(tabView, offset)
            }

            "spread" == mTabMode -> {
                applySpreadWidth(tabView, offset)
            }
        }
        binding.tabTitle.text = mTitiles[position]
        try {
            if (textColor != null && textColor.isNotEmpty()) {
                binding.tabTitle.setTextColor(Color.parseColor(textColor))
            }
        } catch (e: Exception) {
            // an invalid color string keeps the default text color
        }

        return tabView
    }

    private fun applyScaleMargin(
        tabView: View,
        marEnd: Int
    ) {
        if (marEnd != 0) {
            val tabTitle = tabView.findViewById<RelativeLayout>(WidgetIds.tabItemLayout)
            if (tabTitle != null) {
                // The root's params object is then also set on the inner layout, so both views
                // share one instance.
                val params = tabView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.marginEnd = marEnd.dpToPx()
                }
                tabTitle.layoutParams = params
            }
        }
    }

    private fun applySpreadWidth(
        tabView: View?,
        width: Int
    ) {
        if (width != 0) {
            val tabTitle = tabView?.findViewById<RelativeLayout>(WidgetIds.tabItemLayout)
            if (tabTitle != null) {
                val params = tabView?.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.marginStart = width.dpToPx()
                    params.marginEnd = width.dpToPx()
                }
                tabTitle.layoutParams = params
            }
        }
        // Falls back to DisplayUtils.screenWidth when the metrics report 0; e.g. 1080 px gives
        // each tab 360 px, so three tabs span the screen.
        var displayWidth: Int = mContext.resources.displayMetrics.widthPixels
        if (displayWidth == 0) {
            displayWidth = DisplayUtils.screenWidth
        }
        if (displayWidth != 0) {
            val params = tabView?.layoutParams
            params?.width = displayWidth / 3
        }
    }
}
