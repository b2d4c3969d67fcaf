/*
 * Page transformer that restyles the SmartTabLayout tab matching each transformed page while the
 * ViewPager scrolls. The title size moves between the selected and default sizes, and the bold
 * face and selected colour apply within ±0.7. The badge margins shift only for the tab set through
 * setSelectedPosition, which stays -1 until a caller sets it. Styling is posted to the title view,
 * while extra transformers in transformers run at once with the same arguments.
 */
package app.rotate

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util2.DisplayUtils
import com.ogaclejapan.smarttablayout.SmartTabLayout
import androidx.core.content.res.ResourcesCompat as FontLoader
import kotlin.math.abs
import uikit.Ids

class TabPageTransformer(
    private val tabLayout: SmartTabLayout?,
    private val pagerAdapter: PagerAdapter?,
    private val selectedTextSize: Float,
    private val defaultTextSize: Float,
    private val defaultTextColor: (() -> String?),
    private var selectedTextColor: (() -> String?),
    private var showTabCounts: Boolean,
    private @androidx.annotation.FontRes val typefaceResId: Int
) : ViewPager.PageTransformer {

    private val tag = TabPageTransformer::class.java.simpleName
    /**
     * A negative 2dp in pixels; every badge margin below is a multiple of it.
     */
    private val marginOffset = -DisplayUtils.dpToPx(2f)
    private var selectedPosition = -1

    var transformers: List<PageTransformer>? = null

    /**
     * 外部设置选中的指示器位置
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    /**
     * The tab index comes from getItemPosition, and a negative result is shifted up by one, so
     * POSITION_UNCHANGED (-1) becomes tab 0; with no adapter the index is 0.
     */
    override fun transformPage(view: View, position: Float) {
        var tabPositon = 0
        (if (pagerAdapter != null) pagerAdapter.getItemPosition(view) else 0).also { tabPositon = it }

        // 位置小于0时改用 getItemPosition + 1
        if (tabPositon < 0) (if (pagerAdapter != null) pagerAdapter.getItemPosition(view) + 1 else 0).also {
            tabPositon = it
        }

        val textItem = tabLayout?.getTabAt(tabPositon)?.findViewById<TextView>(Ids.tabTitle)
        val tabCount = tabLayout?.getTabAt(tabPositon)?.findViewById<TextView>(Ids.tabCount)
        val tabBadge = tabLayout?.getTabAt(tabPositon)?.findViewById<TextView>(Ids.tabBadge)
        // Pages whose tab has no title view get no styling and also skip the extra transformers.
        if (textItem == null) return
        // Posting runs the styling after this call returns, so it reads selectedPosition as it
        // stands at that later time.
        textItem.post {
            applyScrollStyle(position, textItem, this, tabPositon, tabBadge, tabCount, view)
        }
        transformers?.let {
            if (it.isNotEmpty()) {
                for (iTransformer in it) {
                    iTransformer.transformPage(view, position)
                }
            }
        }
    }

    private fun applyScrollStyle(
        position: Float,
        textItem: TextView,
        v: TabPageTransformer,
        tabPositon: Int,
        tabBadge: TextView?,
        tabCount: TextView?,
        view: View
    ) {
        // 这不是最终的状态，-1到1的过程，在-1到1之间才会变化
        if (position >= -1 && position <= 1) {
            // The size falls linearly with distance: with selected 18 and default 14, position 0
            // gives 18, ±0.5 gives 16 and ±1 gives 14.
            val textSize = v.selectedTextSize - abs(
                    (v.selectedTextSize - v.defaultTextSize) * position)
            textItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            val itemLp = tabBadge?.layoutParams
            when (itemLp) {
                is RelativeLayout.LayoutParams -> {
                    if (v.selectedPosition == tabPositon && tabBadge?.visibility == View.VISIBLE) {
                        // 将数字调整到斜上角
                        var bu = v.marginOffset * 4 * (1 - position)
                        bu = v.marginOffset * 2 - abs(bu)
                        val su = v.marginOffset * 2 * (1 - position)
                        val bs = v.marginOffset - abs(su)
                        itemLp.bottomMargin = bu.toInt()
                        itemLp.marginStart = bs.toInt()
                        tabBadge?.layoutParams = itemLp
                    }
                }
            }
            // A centred page whose tab is not the selected one has its count and badge hidden; the
            // showTabCounts block below overrides this when enabled.
            if (position == 0f && (v.selectedPosition == -1 || v.selectedPosition != tabPositon)) {
                tabCount?.visibility = View.INVISIBLE
                tabBadge?.visibility = View.INVISIBLE
            }
        } else {
            textItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, v.defaultTextSize)
            val itemLp = tabBadge?.layoutParams
            when (itemLp) {
                is RelativeLayout.LayoutParams -> {
                    if (v.selectedPosition == tabPositon) {
                        itemLp.bottomMargin = v.marginOffset * 2
                        itemLp.marginStart = v.marginOffset
                        tabBadge?.layoutParams = itemLp
                    }
                }
            }
        }
        // A font resource id of zero or less passes null, so the style flag applies to the default
        // face.
        val typeface =
                if (typefaceResId > 0) FontLoader.getFont(view.context, typefaceResId) else null
        if (position.toDouble() >= -0.7 && position.toDouble() <= 0.7) {
            textItem.setTypeface(typeface, Typeface.BOLD)
        } else {
            textItem.setTypeface(typeface, Typeface.NORMAL)
        }
        // The default colour is set first and then replaced within ±0.7, so one window decides
        // both bold and the selected colour.
        val normalTextColor = v.defaultTextColor.invoke()
        if (!normalTextColor.isNullOrEmpty()) textItem.setTextColor(Color.parseColor(normalTextColor))

        // 更改字体颜色
        if (position.toDouble() >= -0.7 && position.toDouble() <= 0.7) {
            val selectedTextColor = v.selectedTextColor.invoke()
            if (!selectedTextColor.isNullOrEmpty()) textItem.setTextColor(Color.parseColor(selectedTextColor))
        }

        // Text that is empty or exactly "0" hides the view; INVISIBLE keeps its layout space.
        if (v.showTabCounts) {
            // 是否显示新消息数量，为空或0时隐藏
            tabCount?.visibility =
                    if ("" != tabCount?.text?.toString() && "0" != tabCount?.text?.toString()) View.VISIBLE else View.INVISIBLE
            tabBadge?.visibility =
                    if ("" != tabBadge?.text?.toString() && "0" != tabBadge?.text?.toString()) View.VISIBLE else View.INVISIBLE
        }
    }
}
