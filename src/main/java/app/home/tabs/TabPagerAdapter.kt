/*
 * Wraps a TabPagerSource as a FragmentPagerAdapter and forwards page count, page creation and
 * position lookup to it. Only the current page's fragment is moved to the resumed state.
 */
package app.home.tabs

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class TabPagerAdapter(fm: FragmentManager, private val inter: TabPagerSource) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), TabPagerSource {
    override fun getCount(): Int = inter.getCount()

    override fun getItem(position: Int) = inter.getItem(position)

    override fun getItemPosition(`object`: Any) = inter.getItemPosition(`object`)
}
