package app.member.svip

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalralio.feature.member.privileges.ui.svip.MemberSvipCenterActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account job 40: the SVIP centre (opened by Intent; its route table waits on the honor and exclusive-space screens) shows my level and its privileges, and the points mall, from the backend. */
@RunWith(RobolectricTestRunner::class)
class SvipCenterJobTest : SignedInAppTestBase() {

    @Test
    fun theCentreShowsMyLevelAndPrivileges() {
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"svip": {"levels": [{"level_id": 1, "unlock_gold_count": "1000", "privileges": [{"name": "Badge"}, {"name": "Frame"}]},
                {"level_id": 2, "unlock_gold_count": "5000", "privileges": [{"name": "Entrance"}]}], "props": [{"prop_id": 7, "name": "Frame", "point_price": 20}]}}}""").asJsonObject)
        signIn("Vera", backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Vera"); addProperty("svip_status", 1); addProperty("svip_level", 1); addProperty("svip_points", 30)
            addProperty("svip_relegation", 200)
        }))

        val activity = Robolectric.buildActivity(MemberSvipCenterActivity::class.java).setup().get()
        val privileges = activity.findViewById<TextView>(R.id.main_desc_text)
        settle { privileges.text.isNotEmpty() }

        // my level 1 is open: its two privileges are lit, the recharge offer gives way to my level's status
        assertEquals("Privileges (2/2)", privileges.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.main_title_text).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.main_notice_text).visibility)
        // what keeps my level: my recharge of my level's 1000
        assertEquals("Keep level: 200/1000", activity.findViewById<TextView>(R.id.main_notice_text).text.toString().trim())
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.main_content_pager).adapter?.itemCount)
        // the points mall: my points and the prop to redeem
        settle { activity.findViewById<TextView>(R.id.main_time_text).text.isNotEmpty() }
        assertEquals("30", activity.findViewById<TextView>(R.id.main_time_text).text.toString())
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.main_recycler_list).adapter?.itemCount)
    }

    @Test
    fun theNextLevelOpensFromTheSecondPageOfMyPrivileges() {
        val seven = (1..7).joinToString { """{"name": "P$it"}""" }
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"svip": {"levels": [{"level_id": 1, "unlock_gold_count": "1000", "privileges": [$seven]},
                {"level_id": 2, "unlock_gold_count": "5000", "privileges": [{"name": "Entrance"}]}]}}}""").asJsonObject)
        signIn("Wanda", backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Wanda"); addProperty("svip_status", 1); addProperty("svip_level", 1)
        }))
        val activity = Robolectric.buildActivity(MemberSvipCenterActivity::class.java).setup().get()
        val privileges = activity.findViewById<TextView>(R.id.main_desc_text)
        settle { privileges.text.isNotEmpty() }
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.main_indicator_layout).childCount)

        // my level's second page of privileges, then the next level, whose privileges fill one page
        activity.findViewById<ViewPager2>(R.id.main_banner_pager).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<ViewPager2>(R.id.main_content_pager).setCurrentItem(1, false)
        settle { privileges.text.toString() == "Privileges (0/1)" }
        assertEquals("Privileges (0/1)", privileges.text.toString())
        assertEquals(1, activity.findViewById<LinearLayout>(R.id.main_indicator_layout).childCount)
        assertEquals(false, activity.isFinishing)
    }
}
