/*
 * Pages a fixed list of prebuilt views: each page is added to the container when instantiated and
 * removed when destroyed. The view itself serves as the page key, so isViewFromObject is a plain
 * equality check.
 */
package app.emoji.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class EmojiPagerAdapter(private val views: ArrayList<View>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container).removeView(`object` as View)
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        (container).addView(views[position])
        return views[position]
    }

    override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
        return arg0 == arg1
    }
}
