/*
 * Checks two moment screens against the test backend. The first is the popularity ranking, after
 * likes are made through other members' direct backend calls. The second is the share sheet, where
 * a tap must land a share card in the friend's messages. Screens are built from the intents or
 * fragments the routes produce, with a plain FragmentActivity set as the current activity.
 */
package moment

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import appbackend.openedChat
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalralio.feature.moment.rank.PostRankActivity
import com.jalralio.feature.moment.share.PostShareDialog
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * G10: `/post/rank` opens the popularity ranking, whose first place is the most liked post's author.
 * G9: `/moment/post_share_dialog` lists my chat friends; a tap shares the moment to that friend.
 */
@RunWith(RobolectricTestRunner::class)
class MomentRankShareJobTest : SignedInAppTestBase() {

    /** [member] calls the backend as their own app would; the answer's data. */
    private fun call(member: String, path: String, vararg fields: Pair<String, String>): JsonObject =
        otherPhone(member, path, JsonObject().apply { fields.forEach { addProperty(it.first, it.second) } }.toString())
            .getAsJsonObject("data")

    /**
     * Sets a fresh FragmentActivity as current so routes have a screen to start from. It is a
     * FragmentActivity because the share sheet is shown through its fragment manager.
     */
    private fun screenOnTop(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        CommonCore.helper.currentActivity = WeakReference(it)
    }

    @Test
    fun rankingShowsTheMostLikedPostFirst() {
        val star = member("Stella")
        val quiet = member("Quinn")
        val starPost = call(star, "moment/v1/publish", "content" to "sunrise").get("moment_id").asString
        val quietPost = call(quiet, "moment/v1/publish", "content" to "noon").get("moment_id").asString
        // The like calls carry the moment id in the query and send an empty {} body. The first
        // post gets 2 likes (from both members) and the second gets 1, so the first post's author
        // must rank first with 2.
        call(quiet, "moment/v1/like?moment_id=$starPost")
        call(star, "moment/v1/like?moment_id=$starPost")
        call(star, "moment/v1/like?moment_id=$quietPost")
        // The ranking is read by a third member, who has made no likes.
        signIn("reader")
        val top = screenOnTop()

        Router.navigate("/post/rank")
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(PostRankActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PostRankActivity::class.java, intent).setup().get()
        val first = activity.findViewById<android.view.View>(R.id.rank_first)
        // The rank views fill in after the load, so the test waits for a name before comparing.
        settle { first.findViewById<TextView>(R.id.rank_name).text.isNotEmpty() }

        assertEquals("Stella", first.findViewById<TextView>(R.id.rank_name).text.toString())
        // 2 is the first post's like count traced above.
        assertEquals("2", first.findViewById<TextView>(R.id.rank_top_value).text.toString())
        assertEquals("Quinn", activity.findViewById<android.view.View>(R.id.rank_second).findViewById<TextView>(R.id.rank_name).text.toString())
    }

    @Test
    fun shareSheetSendsTheMomentToAFriend() {
        val friend = member("Fiona")
        val me = signIn("sharer")
        val momentId = call(me, "moment/v1/publish", "content" to "look").get("moment_id").asString
        // I have a chat with the friend, opened and synced as the app does.
        openedChat(friend, "hi", ::settle)
        val top = screenOnTop()

        // The dialog route returns the fragment instead of starting a screen, so the test shows it
        // itself.
        val sheet = Router.navigateWithParams("/moment/post_share_dialog", "moment_id" to momentId) as PostShareDialog
        sheet.show(top.supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        val friends = sheet.requireView().findViewById<RecyclerView>(R.id.share_friends)
        settle { (friends.adapter?.itemCount ?: 0) > 0 }
        // measure(0, 0) is UNSPECIFIED with no size. layout then gives a 1000x1000 frame so the
        // first friend's row is bound.
        friends.measure(0, 0)
        friends.layout(0, 0, 1000, 1000)
        // Row 0 is the only chat friend.
        friends.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Pulls the friend's messages from the start (chat 0, last id 0) and keeps only the share
        // cards.
        fun cards() = call(friend, "msgs/v1/pull_msgs?chat_id=0&last_id=0").getAsJsonArray("msgs")
            .map { it.asJsonObject }.filter { it.get("msg_type").asString == "MomentShareCard" }
        // Waits both for the card to reach the server and for the sheet to be dismissed after the
        // tap.
        settle { cards().isNotEmpty() && !sheet.isAdded }
        // The card's content is itself a JSON string, and its content field is the moment text.
        // single() fails if the card arrived twice.
        assertEquals("look", JsonParser.parseString(cards().single().get("content").asString).asJsonObject.get("content").asString)
    }
}
