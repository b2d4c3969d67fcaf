package fragment.pager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A fragment pager adapter over [pages]: one page per item, titled by its tab title; only the current page's
 * fragment is resumed.
 */
abstract class FragmentPagerAdapterBase(fm: FragmentManager, private val pages: FragmentPagerItems) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = pages[position].title

    fun getPagerItem(position: Int): FragmentPage = pages[position]
}
