/*
 * Supplies a ViewPager2 with fragments and tab titles, which are registered in pairs through
 * addFragment before the pager asks for items. The stored fragments act only as templates.
 * createFragment builds a fresh instance of a template's class, so each page is a new fragment
 * rather than the stored one.
 */
package app.ui.lists

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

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
     * The count comes from titles, which grows in step with fragments, so positions index both
     * lists alike.
     */
    override fun getItemCount(): Int = titles.size

    /**
     * Builds a new instance of the stored fragment's class with a copy of its arguments.
     */
    override fun createFragment(position: Int): Fragment {
        val template = fragments.get(position)
        // This needs an accessible no-argument constructor, and the reflective call throws if
        // there is none.
        val fragment = template.javaClass.getDeclaredConstructor().newInstance()
        fragment.arguments = template.arguments?.let { Bundle(it) }
        return fragment
    }
}
