/*
 * Supplies a ViewPager2 with a fixed set of page fragments and tab titles, registered in pairs
 * through addFragment so that each position indexes both lists.
 */
package adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments = mutableListOf<Fragment>()
    val titles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getTitle(position: Int): String {
        return titles[position]
    }

    /**
     * The page count comes from titles, which stays equal to the fragment count as long as both
     * are filled only through addFragment.
     */
    override fun getItemCount() = titles.size

    override fun createFragment(position: Int) = fragments[position]
}
