/*
 * Base page-change listener with empty scroll callbacks, so subclasses only need to implement
 * onPageSelected.
 */
package app.home.tabs

import androidx.viewpager.widget.ViewPager

internal abstract class SimplePageChangeListener : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
