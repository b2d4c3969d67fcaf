/*
 * Checks, in one Robolectric test, that the home screen's Live tab lists another member's open
 * room and that the tab's family page lists a family while the signed-in member has none. Two
 * other members first open a room and create a family through otherPhone, then the member signs in
 * and the launcher activity is started. Each step waits with settle for the view it reads, and
 * then reads that view's first row.
 */
package com.jalralio.feature.live.roomlist

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.family.Ids
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melnetia.jalralio.MainActivity
import com.jalralio.feature.message.family.ui.family.TabSubFamilyFragment
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Live job 1 and the family square: from the home screen the Live tab (the navigation graph's
 * TabLiveAndFamilyFragment) lists another member's live room, and its family sub-tab shows the square while I am in
 * no family. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class LiveAndFamilyTabJobTest : SignedInAppTestBase() {

    /**
     * Lays the list out in a 1080 by 1920 box so its adapter's rows exist as child views before
     * getChildAt(0) reads them.
     */
    private fun RecyclerView.laidOut() = apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    @Test
    fun theLiveTabListsARoomAndItsFamilyTabShowsTheSquare() {
        otherPhone(member("Host on air"), "live/v1/room/open_room", """{"mode":0}""")
        otherPhone(member("smith"), "relation/v1/family/create_family", """{"name":"Smiths","announcement":"hi"}""")
        signIn("Viewer")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

        home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.main_live_tab
        var tab: Fragment? = null
        // The nav host's primary navigation fragment is the current destination; the wait ends
        // only when it is the live tab and its view exists.
        settle { tab = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment; tab is TabLiveAndFamilyFragment && tab?.view != null }
        assertTrue(tab is TabLiveAndFamilyFragment)
        // Returns the view of the tab's first child fragment of the given type, or null while that
        // page has not been created.
        fun page(type: Class<*>) = tab!!.childFragmentManager.fragments.firstOrNull { type.isInstance(it) }?.view
        var rooms: RecyclerView? = null
        settle { rooms = page(LiveRoomPersonListFragment::class.java)?.findViewById(R.id.recycler_view); (rooms?.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Host on air", rooms!!.laidOut().getChildAt(0).findViewById<TextView>(R.id.subtitle_text).text.toString())

        tab!!.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        var square: RecyclerView? = null
        // Exactly one row is expected, the family created above; it is matched by the text in its
        // charm view.
        settle { square = page(TabSubFamilyFragment::class.java)?.findViewById(Ids.recycler_view); square?.adapter?.itemCount == 1 }
        assertEquals("Smiths", square!!.laidOut().getChildAt(0).findViewById<TextView>(Ids.charm).text.toString())
    }
}
