/*
 * Backs a ViewPager2 with tabs kept as two parallel lists, one of fragments and one of titles,
 * indexed by position. The stored fragments act as templates. Pages are rebuilt from them by
 * reflection.
 */
package app.module2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragments = mutableListOf<Fragment>()
    private val titles = mutableListOf<String>()

    /**
     * Both lists grow together, so a fragment and its title share the same position.
     */
    fun addTab(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    /**
     * The count comes from titles, which addTab keeps the same length as fragments.
     */
    override fun getItemCount() = titles.size

    /**
     * A new instance of the stored fragment's class with a copy of its arguments.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].let { template ->
        template.javaClass.getDeclaredConstructor().newInstance().apply { arguments = template.arguments?.let { Bundle(it) } }
    }

    fun getTitle(position: Int) = titles[position]

}
