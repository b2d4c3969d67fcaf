/*
 * Pages count SvipCardFragment instances in a ViewPager2, one per position, and gives each the
 * same optional click listener.
 */
package member.privileges.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalralio.feature.member.privileges.ui.svip.SvipCardFragment

class SvipCardPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val count: Int, private val clickListener: ((Int) -> Unit)? = null) : FragmentStateAdapter(fragmentManager, lifecycle) {
    init {
        // Fragments that the FragmentManager already holds do not pass through createFragment. The
        // listener is attached to them here instead.
        fragmentManager.fragments.filterIsInstance<SvipCardFragment>().forEach {
            it.clickListener = clickListener
        }
    }

    override fun getItemCount(): Int {
        return count
    }

    override fun createFragment(position: Int): Fragment {
        return SvipCardFragment.newInstance(position).apply {
            this.clickListener = this@SvipCardPagerAdapter.clickListener
        }
    }
}
