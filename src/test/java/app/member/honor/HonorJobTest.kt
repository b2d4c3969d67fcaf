/*
 * Opens a member's titles wall and gift wall, each by an Intent carrying target_id, and waits for
 * each list to lay out rows. The member is created in the stub backend with one title. Clicking
 * the first gift's title on the gift wall sends that gift. The wall's count then moves from 0 to
 * 1, and the sender's gold in the backend store drops from 50 to 49.
 */
package app.member.honor

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalralio.feature.member.privileges.ui.honor.DalroLixActivity
import com.jalralio.feature.member.privileges.ui.honor.GiftWallActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account job 25: a member's titles wall shows the titles, and a gift sent from the gift wall lights it there (opened by Intent). */
@RunWith(RobolectricTestRunner::class)
class HonorJobTest : SignedInAppTestBase() {

    /**
     * Builds any activity type from an explicit Intent with the target member in the "target_id"
     * extra. setup() takes the activity through create, start and resume before it is returned.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, target: String): T = Robolectric.buildActivity(type,
        Intent(RuntimeEnvironment.getApplication(), type).putExtra("target_id", target)).setup().get()

    @Test
    fun titlesShowAndASentGiftLightsTheWall() {
        val me = signIn("Mia", backend.store().createMember(JsonObject().apply { addProperty("nickname", "Mia"); addProperty("gold_count", 50) }))
        // The member's titles come from this JSON. Its single entry is named "Star", which is the
        // subtitle expected on the first row of the titles list.
        val ana = backend.store().createMember(JsonParser.parseString(
            """{"nickname": "Ana", "titles": [{"id": 1, "name": "Star", "icon": "", "reward_timestamp": 1700000000, "expire_times": "30 days"}]}""").asJsonObject)

        val titles = open(DalroLixActivity::class.java, ana).findViewById<RecyclerView>(R.id.detail_recycler_view)
        settle { titles.childCount > 0 }
        assertEquals("Star", titles.getChildAt(0).findViewById<TextView>(R.id.title_wall_item_subtitle).text.toString())

        val wall = open(GiftWallActivity::class.java, ana)
        val gifts = wall.findViewById<RecyclerView>(R.id.page_recycler)
        settle { gifts.childCount > 0 }
        // Before any gift is sent, the wall's count reads "0".
        assertEquals("0", wall.findViewById<TextView>(R.id.list_label_five).text.toString())
        gifts.getChildAt(0).findViewById<TextView>(R.id.gift_wall_item_title_text).performClick()   // light up the Rose
        settle { wall.findViewById<TextView>(R.id.list_label_five).text.toString() == "1" }
        assertEquals("1", wall.findViewById<TextView>(R.id.list_label_five).text.toString())
        // The sender's gold goes from 50 to 49, so the first gift costs 1 in the stub backend's
        // data.
        assertEquals(49L, backend.store().member(me).get("gold_count").asLong)
    }
}
