/*
 * Supplies ViewPager2 pages from parallel fragment and title lists that addPage fills together, so
 * index i pairs fragment i with title i. getItemCount reads titles.size, and createFragment
 * returns the stored instance. addPage sends no change notification to the adapter.
 */
package app.redpacket.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalralio.feature.live.grab_red_packet.ui.BaseRedPacketFragment

class RedPacketPagerAdapter : FragmentStateAdapter {


   val fragments = mutableListOf<BaseRedPacketFragment>()
   val titles = mutableListOf<String>()

    constructor(fs:FragmentManager, lifecycle:Lifecycle):super(fs, lifecycle)

    fun addPage(fragment:BaseRedPacketFragment, title:String):Unit {
        fragments.add(fragment)
        titles.add(title)
    }

    fun getFragment(position:Int):BaseRedPacketFragment = fragments[position]

    fun getTitle(position:Int):String = titles[position]

    override fun getItemCount():Int = titles.size

    override fun createFragment(position:Int):Fragment = fragments[position]
}
