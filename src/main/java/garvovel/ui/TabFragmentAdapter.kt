package garvovel.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter as PagerItemAdapter

class TabFragmentAdapter(val context: Context?, fm: FragmentManager, private val pages: FragmentPagerItems) :
    PagerItemAdapter(fm, pages) {
    private var initFragmentListener: InitFragmentListener? = null

    override fun getItem(position: Int): Fragment {
        val fragmentPagerItem: FragmentPagerItem = getPagerItem(position)
        val fragment = fragmentPagerItem.instantiate(pages.context, position)
        // The listener sees each new fragment before the pager gets it.
        initFragmentListener?.onInitFragment(fragment, position)
        return fragment
    }

    fun setInitFragmentListener(initFragment: InitFragmentListener) {
        initFragmentListener = initFragment
    }

    /**
     * A page's id follows its title, not its position, so after removeTab or restoreTab a shifted
     * page gets its own fragment rather than the one cached for its old position.
     */
    override fun getItemId(position: Int): Long = getPagerItem(position).title.toString().hashCode().toLong()

    /**
     * Returning POSITION_NONE makes ViewPager drop and rebuild every page on notifyDataSetChanged,
     * so the page indices shift after removeTab and restoreTab.
     */
    override fun getItemPosition(any: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    interface InitFragmentListener {
        fun onInitFragment(fragment: Fragment, position: Int)
    }
}
