/*
 * A pager adapter that builds each page's fragment from its FragmentPagerItems entry and reports
 * each new fragment to an optional FragmentInitListener. It also maps every instantiated fragment
 * to its position. instantiateItem fills that map, destroyItem clears entries from it, and
 * getItemPosition reads it.
 */
package fragment.tabs

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fragment.pager.FragmentPagerAdapterBase
import fragment.pager.FragmentPagerItems

class FragmentTabAdapter(
    private val context: Context?,
    fm: FragmentManager,
    private val pages: FragmentPagerItems
) :
    FragmentPagerAdapterBase(fm, pages) {

    interface FragmentInitListener {
        fun onFragmentInitialized(fragment: Fragment, position: Int)
    }

    private var fragmentInitListener: FragmentInitListener? = null

    /**
     * This holds only the fragments currently instantiated by the pager, keyed by fragment, with
     * entries removed again in destroyItem.
     */
    private val fragmentPositions = mutableMapOf<Fragment, Int>()

    fun setOnFragmentInitListener(initFragment: FragmentInitListener) {
        fragmentInitListener = initFragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        super.destroyItem(container, position, any)
        fragmentPositions.remove(any)
    }

    override fun getItem(position: Int): Fragment {
        // Each call creates a new fragment, and the listener sees it before the fragment is
        // returned to the base adapter.
        val fragment = getPagerItem(position).createFragment(pages.context, position)
        fragmentInitListener?.onFragmentInitialized(fragment, position)
        return fragment
    }

    /**
     * Returns the recorded position of the fragment [any], or 0 if there is none
     */
    override fun getItemPosition(any: Any): Int {
        // The keys are searched by equality. When nothing matches, fragment is null, the map
        // lookup yields null and the result falls back to 0.
        val fragment = fragmentPositions.keys.find { it == any }
        return fragmentPositions[fragment] ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // The cast requires the base adapter to return a Fragment. Instantiating the same fragment
        // again at another position overwrites its recorded position.
        fragmentPositions[item as Fragment] = position
        return item
    }
}
