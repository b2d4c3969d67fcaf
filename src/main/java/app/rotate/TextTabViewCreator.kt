/*
 * Tab provider that inflates a TabItemBinding for each SmartTabLayout position, takes its title
 * from the list by index and applies the optional text colour. The tab mode picks the spacing:
 * "scale" adds an end margin, "spread" adds both margins and sets the width to a third of the
 * screen. Any other mode leaves the inflated layout unchanged.
 */
package app.rotate

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.util2.DisplayUtils
import app.util2.dpToPx
import com.ogaclejapan.smarttablayout.SmartTabLayout
import databinding.TabItemBinding

class TextTabViewCreator(
    private val mContext: Context,
    private val mTitiles: List<String>,
    private val mTabMode: String,
    private val spacing: Int,
    private val textColor: String?
) : SmartTabLayout.TabProvider {


    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
        val binding: TabItemBinding =
                TabItemBinding.inflate(
                        LayoutInflater.from(mContext),
                        container,
                        false
                )
        val view = binding.root
        // 间距
        when (mTabMode) {
            "scale" -> applyScaleMargin(view, spacing)
            "spread" -> applySpreadWidth(view, spacing)
        }
        // The position must lie within mTitiles, or the lookup throws.
        binding.title.text = mTitiles[position]
        // A malformed colour string is swallowed, leaving the layout's own colour.
        try {
            if (!textColor.isNullOrEmpty()) {
                binding.title.setTextColor(Color.parseColor(textColor))
            }
        } catch (e: Exception) {

        }
        return view
    }

    // 适合的间距宽度
    private fun applyScaleMargin(view: View?, spacing: Int) {
        if (spacing == 0 || view == null) return
        // spacing is in dp and is converted with dpToPx; reassigning layoutParams makes the view
        // lay out again.
        view.layoutParams = view.layoutParams?.also {
            if (it is ViewGroup.MarginLayoutParams) {
                it.marginEnd = spacing.dpToPx()
            }
        }
    }

    // 平均间距宽度
    private fun applySpreadWidth(view: View?, spacing: Int) {
        if (spacing != 0 && view != null) {
            view.layoutParams = view.layoutParams?.also {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.marginStart = spacing.dpToPx()
                    it.marginEnd = spacing.dpToPx()
                }
            }
        }
        // When the metrics report 0, the width falls back to DisplayUtils.screenWidth. On a 1080
        // px screen each tab is 360 px wide, and this applies even when spacing is 0.
        var tabItemViewWidth = mContext.resources.displayMetrics.widthPixels
        if (tabItemViewWidth == 0) {
            tabItemViewWidth = DisplayUtils.screenWidth
        }
        if (tabItemViewWidth != 0) {
            view?.layoutParams?.also {
                it.width = tabItemViewWidth / 3
            }
        }
    }
}
