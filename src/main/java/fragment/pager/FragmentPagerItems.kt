package fragment.pager

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One page of a fragment pager: its tab [title], and the fragment class built with [args].
 */
class FragmentPage(val title: CharSequence, private val fragmentClass: Class<out Fragment>, private val args: Bundle) {
    /** A new fragment of the page's class with a copy of its arguments. */
    fun createFragment(context: Context, position: Int): Fragment =
        fragmentClass.getDeclaredConstructor().newInstance().apply { arguments = Bundle(args) }
}

/**
 * The pages of a fragment pager, in tab order; build them with `FragmentPagerItems.with(context).add(...).create()`.
 */
class FragmentPagerItems(val context: Context) : ArrayList<FragmentPage>() {

    class Creator(context: Context) {
        private val items = FragmentPagerItems(context)

        fun add(title: CharSequence, fragmentClass: Class<out Fragment>, args: Bundle = Bundle()): Creator {
            items.add(FragmentPage(title, fragmentClass, args))
            return this
        }

        fun create(): FragmentPagerItems = items
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Creator = Creator(context)
    }
}
