/*
 * Pages count SvipPrivilegeDetailFragment instances for a single categoryId, one per position.
 * Every page gets closeListener, whether it is new or already held by the FragmentManager.
 */
package member.privileges.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalralio.feature.member.privileges.ui.svip.SvipPrivilegeDetailFragment

class SvipDetailPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val count: Int,
    private val categoryId: Int,
    private val closeListener: (Boolean) -> Unit
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        // Fragments that the manager restores skip createFragment, so the listener is set each
        // time one starts. With false, only fragments directly in this manager are watched, not
        // their children.
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f is SvipPrivilegeDetailFragment) f.closeListener = closeListener
            }
        }, false)
    }

    override fun getItemCount(): Int {
        return count
    }

    override fun createFragment(position: Int): Fragment {
        // Position is passed as the page index within categoryId.
        return SvipPrivilegeDetailFragment.newInstance(categoryId, position).apply {
            this.closeListener = this@SvipDetailPagerAdapter.closeListener
        }
    }
}
