/*
 * Restyles tab titles and their dot badges as a ViewPager page transformer, but only for a page
 * sitting exactly at offset 0, that is, once a page has settled. Each such call styles the
 * previously styled tab as unselected and the tab at the pager's current item as selected, then
 * remembers that tab. selectPosition, set from outside, marks the tab whose dot gets wider
 * negative margins while styled as selected and reset ones otherwise.
 */
package garvovel.ui

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.design.WidgetIds
import app.util2.DisplayUtils
import com.obrovan.gift_panel.giftpanel.ui.tab.GiftTabLayout
import kotlin.math.abs

/**
 * Implementation of the [ViewPager.PageTransformer]
 * which styles the tab title selected by ViewPager.
 *
 */
class TabStyleTransformer constructor(
    private val tabLayout: GiftTabLayout?,
    private val viewPager: ViewPager?,
    private val scaleRatio: Float,
    private val offsetRatio: Float,
    private val tabTextColor: String?,
    private var selectTextColor: String?,
    private var showBadge: Boolean
) : ViewPager.PageTransformer {
    private val tag = TabStyleTransformer::class.java.simpleName
    private var transformers: List<TabPageTransformer>? = null
    private var previousTab: View? = null
    private var selectPosition = -1
    /**
     * Negative offset of two dp that pushes the dot outward; the selected branch of styleTab
     * scales it further.
     */
    private val margin = -DisplayUtils.dpToPx(2f)
    private fun styleTab(
        tab: View?,
        index: Int,
        position: Float,
        isSelect: Boolean
    ) {
        val titleTv = tab?.findViewById<TextView>(WidgetIds.tabTitleText)
        val tabReddot = tab?.findViewById<TextView>(WidgetIds.tabRedDot)
        val tabDot = tab?.findViewById<TextView>(WidgetIds.tabDot)
        if (null == titleTv) return
        //选中相关
        if (isSelect) {
            if (selectPosition == index) {
                if (tabDot != null && tabDot.visibility == View.VISIBLE) {
                    val layoutParams = tabDot.layoutParams as? RelativeLayout.LayoutParams
                    if (layoutParams != null) {
                        // transformPage only calls with position 0, so sc is 1; if margin is -4
                        // px, mrb = -8 - 16 = -24 and mrs = -4 - 8 = -12, against -8 and -4 set in
                        // the unselected branch.
                        val sc = 1 - position
                        val mrb = 2 * margin - abs((4 * margin * sc))
                        val mrs = margin - abs((2 * margin * sc))
                        layoutParams.bottomMargin = mrb.toInt()
                        layoutParams.marginStart = mrs.toInt()
                        tabDot.layoutParams = layoutParams
                    }
                }
            }
            // Both badges are hidden on a newly selected tab unless it is the one marked by
            // setSelectedPosition; the showBadge block below can show them again.
            val isSelectPositionInit = selectPosition == -1 || selectPosition != index
            if (isSelectPositionInit) {
                tabReddot?.visibility = View.INVISIBLE
                tabDot?.visibility = View.INVISIBLE
            }
            // Always true when called from transformPage, which passes only 0.
            if (position >= -0.7 && position <= 0.7) {
                if (selectTextColor?.isNotEmpty() == true) {
                    titleTv.setTextColor(Color.parseColor(selectTextColor))
                }
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            }
        } else {
            // index is the pager's current item even when styling the previous tab, so this reset
            // runs only while the marked tab is current.
            if (selectPosition == index) {
                val layoutParams = tabDot?.layoutParams
                val alp = layoutParams as? RelativeLayout.LayoutParams
                if (alp != null) {
                    alp.bottomMargin = 2 * margin
                    alp.marginStart = margin
                    tabDot?.layoutParams = alp
                }
            }
            if (tabTextColor?.isNotEmpty() == true) {
                titleTv.setTextColor(Color.parseColor(tabTextColor))
            }
            titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        if (showBadge) {
            // A badge shows only when its text is neither empty nor "0"; hasRedDot and hasDot are
            // true in the hiding case.
            val dotCount = tabReddot?.text.toString()
            val hasRedDot = dotCount == "" || dotCount == "0"
            tabReddot?.visibility = if (hasRedDot) View.INVISIBLE else View.VISIBLE
            val dotCnt = tabDot?.text.toString()
            val hasDot = dotCnt == "" || dotCnt == "0"
            tabDot?.visibility = if (hasDot) View.INVISIBLE else View.VISIBLE
        }
    }

    fun setSelectedPosition(position: Int) {
        this.selectPosition = position
    }

    /**
     * Called for every page during scrolling and layout; every page off centre returns at once.
     */
    override fun transformPage(view: View, position: Float) {
        if (position != 0.0f) {
            return
        }
        val index = if (null != viewPager) viewPager!!.currentItem else 0
        val tab = tabLayout?.getTabAt(index) ?: return
        // When the current item has not changed, previousTab is the same view, so it is reset and
        // then restyled as selected within one call.
        if (previousTab != null) {
            styleTab(previousTab, index, position, false)
        }
        styleTab(tab, index, position, true)
        previousTab = tab
        if (transformers != null && !transformers!!.isEmpty()) {
            for (transformer in transformers!!) {
                transformer.transformPage(view, position)
            }
        }
    }
}
