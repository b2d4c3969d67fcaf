package app.member.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Tab页适配器
 * 
 * 用于管理多个Fragment及其标题
 */
class TabPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    /**
     * Both lists are appended together, so index i in each refers to the same tab. No change
     * notification is sent.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getTitle(position: Int): String {
        return titles[position]
    }

    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment {
        // Returns the instance stored by addFragment instead of building a new one.
        return fragments[position]
    }
}
