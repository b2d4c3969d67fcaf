package app.home.tabs

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.I_2

/**
 * Forwards count, page and position queries unchanged to inter.
 */
internal class TabPagerAdapter(fm: FragmentManager, private val inter: TabPagerSource) : I_2(fm, 1), TabPagerSource {
    override fun getCount(): Int = inter.getCount()

    override fun getItem(position: Int) = inter.getItem(position)

    override fun getItemPosition(`object`: Any) = inter.getItemPosition(`object`)
}
