/*
 * Scales each tab's text1 TextView while a ViewPager2 scrolls, so the tab at the scroll position
 * shows full size and its neighbours shrink linearly toward the unselected scale. onPageScrolled
 * gives each tab its signed distance from that position and updateTabScale applies it; the setters
 * only affect later scroll callbacks.
 */
package app.ui.tablayout

import android.graphics.Typeface
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kotlin.math.abs

class TabScaleListener(
    private val tabLayout: TabLayout,
    private var selectedScale: Float,
    private var unselectedScale: Float,
    private var typeface: Typeface?
) : ViewPager2.OnPageChangeCallback() {
    private val tag = TabScaleListener::class.java.simpleName
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val slideOffset = -positionOffset
        for (positionTemp in 0 until tabLayout.tabCount) {
            // With position 0 and positionOffset 0.5, tab 1 gets offset 0.5 and tab 0 gets -0.5.
            updateTabScale(tabLayout.getTabAt(positionTemp), positionTemp - position + slideOffset)
        }
    }

    fun setSelectedScale(scale: Float) {
        selectedScale = scale
    }

    fun setUnselectedScale(scale: Float) {
        unselectedScale = scale
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }

    /**
     *
     * @param tab 将要变化的Tab
     * @param offset 该Tab相对当前位置的偏移,即 positionTemp - position + slideOffset,在[-1,1]内按比例缩放
     */
    private fun updateTabScale(tab: TabLayout.Tab?, offset: Float) {
        val textView = tab?.customView?.findViewById<TextView>(
            android.R.id.text1
        )
        if (textView == null) return
        if (offset < -1 || offset > 1) {
            // Ratios are divided by selectedScale, so the text is sized for the selected state and
            // shrunk from there.
            textView.scaleX = unselectedScale / selectedScale
            textView.scaleY = unselectedScale / selectedScale
        } else {
            val currentScale =
                (selectedScale - unselectedScale) * (1 - abs(offset))
            // Selected 1.2, unselected 1.0, offset 0.5: currentScale is 0.1, so scale is 1.1/1.2,
            // about 0.92; offset 0 gives 1.
            textView.scaleX = (unselectedScale + abs(currentScale)) / selectedScale
            textView.scaleY = (unselectedScale + abs(currentScale)) / selectedScale
        }
        if (typeface == null) {
            // Bolding happens only when no typeface is set; tabs within 0.7 of the scroll position
            // turn bold.
            if (abs(offset) < (0.7f)) {
                textView.paint.typeface = Typeface.DEFAULT_BOLD
            } else {
                textView.paint.typeface = Typeface.DEFAULT
            }
            textView.invalidate()
        }
    }
}
