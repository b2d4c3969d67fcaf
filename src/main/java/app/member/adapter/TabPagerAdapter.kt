/*
 * Feeds ViewPager2 pages that are registered in order through addFragment, which appends to two
 * parallel lists so a fragment and its title share an index. createFragment never returns the
 * stored fragment itself. It builds a new instance of that fragment's class, so each stored
 * fragment acts only as a template.
 */
package app.member.adapter

import android.os.Bundle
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

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getTitle(position: Int): String {
        return titles[position]
    }

    /**
     * The count comes from titles and matches fragments only because addFragment appends to both
     * lists together.
     */
    override fun getItemCount(): Int = titles.size

    override fun createFragment(position: Int): Fragment {
        // Builds a new instance of the class stored by addFragment, with a copy of its arguments.
        val template = fragments[position]
        // The fragment class needs a no-argument constructor that reflection can call; otherwise
        // newInstance throws.
        val fragment = template.javaClass.getDeclaredConstructor().newInstance()
        fragment.arguments = template.arguments?.let { Bundle(it) }
        return fragment
    }
}
