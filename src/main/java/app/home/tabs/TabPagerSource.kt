/*
 * Supplies the page count, the page fragments by index and item positions to TabPagerAdapter.
 */
package app.home.tabs

import androidx.fragment.app.Fragment

internal interface TabPagerSource {
    fun getCount(): Int
    fun getItem(item: Int): Fragment
    fun getItemPosition(obj: Any): Int
}
