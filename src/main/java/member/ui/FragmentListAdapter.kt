/*
 * Pager adapter that serves fragments from a public list that callers fill; the page position
 * indexes the list directly, so list order is page order and the page count is the list's size.
 */
package member.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter as I_2

class FragmentListAdapter(
        fgManager: FragmentManager
) : I_2(fgManager, 1) {
    val fragments: ArrayList<Fragment> = arrayListOf()
    override fun getItem(position: Int) = fragments[position]
    override fun getCount() = fragments.size
}
