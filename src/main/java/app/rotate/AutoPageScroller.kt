package app.rotate

import androidx.viewpager2.widget.ViewPager2

/** Moves a pager on to a page, animated; [durationMs] is how long the banner's turn is meant to take. */
class AutoPageScroller(private val pager: ViewPager2, val durationMs: Long) {
    fun scrollToPage(page: Int) {
        pager.setCurrentItem(page, true)
    }
}
