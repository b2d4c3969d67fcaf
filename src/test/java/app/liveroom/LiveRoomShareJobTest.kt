package app.liveroom

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import core.CommonCore
import app.router.Router
import appbackend.SignedInAppTestBase
import appbackend.openedChat
import com.jalralio.feature.live.room.share.LiveRoomShareActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * Live job 14: the room's share screen, opened by its route as the top bar opens it, sends the room to a chat; opened
 * from a family or a gift wall, the family's join card or the gift request. The route test runs first: the router keeps
 * the first Application.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LiveRoomShareJobTest : SignedInAppTestBase() {

    /** My chat with [friend], opened, written to and synced as the app does, so that the share screen lists it. */
    private fun chatWith(friend: String) {
        openedChat(friend, "hi", ::settle)
    }

    /** Opens the share screen from [intent], taps the first chat and sends from the confirmation. */
    private fun shareToFirstChat(intent: Intent) {
        val screen = Robolectric.buildActivity(LiveRoomShareActivity::class.java, intent).setup().get()
        val chats = screen.findViewById<RecyclerView>(R.id.recycler)
        // Robolectric's paused looper runs no layout frame by itself: the rows are laid out here.
        settle { (chats.adapter?.itemCount ?: 0) > 0 }
        chats.measure(0, 0)
        chats.layout(0, 0, 1000, 1000)
        chats.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = screen.supportFragmentManager.findFragmentByTag("ShareMemberDialog") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.btn_send).performClick()
        settle { screen.isFinishing }
    }

    private fun received(member: String, type: String) =
        otherPhone(member, "msgs/v1/pull_msgs", "{}").getAsJsonObject("data").getAsJsonArray("msgs")
            .any { it.asJsonObject.get("msg_type").asString == type }

    @Test
    fun aRoomSharedToAChatArrivesThereAsARoomCard() {
        val room = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val friend = member("Friend")
        signIn("Sharer")
        chatWith(friend)

        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/live/live_room_share", "share_room_id" to room.get("room_id").asString,
            "share_live_id" to room.get("live_id").asString, "share_mode" to "0", "host_nickname" to "Host")
        shadowOf(Looper.getMainLooper()).idle()
        shareToFirstChat(shadowOf(top).nextStartedActivity)

        assertTrue(received(friend, "LiveRoomShareCard"))
    }

    @Test
    fun bFamilySharedToAChatArrivesThereAsAJoinCard() {
        val friend = member("Friend")
        val me = signIn("Leader")
        otherPhone(me, "relation/v1/family/create_family", """{"name":"Hearth"}""")
        val family = otherPhone(me, "relation/v1/family/square_page", "{}").getAsJsonObject("data")
            .getAsJsonArray("my_family")[0].asJsonObject
        chatWith(friend)

        shareToFirstChat(Intent(RuntimeEnvironment.getApplication(), LiveRoomShareActivity::class.java)
            .putExtra("family_id", family.get("id").asInt))

        assertTrue(received(friend, "FamilyShareJoinCard"))
    }

    @Test
    fun cGiftAskedForInAChatArrivesThereAsAGiftCard() {
        val friend = member("Friend")
        signIn("Asker")
        chatWith(friend)

        shareToFirstChat(Intent(RuntimeEnvironment.getApplication(), LiveRoomShareActivity::class.java).putExtra("gift_id", 7))

        assertTrue(received(friend, "GiftLightCard"))
    }

    @Test
    fun dGuardInvitedInAChatCanBeTakenUpByThatMember() {
        val friend = member("Friend")
        val me = signIn("Inviter")
        chatWith(friend)

        shareToFirstChat(Intent(RuntimeEnvironment.getApplication(), LiveRoomShareActivity::class.java).putExtra("invite_guard", true))

        assertEquals(0, otherPhone(friend, "relation/v1/guard/click_check?target_id=$me", "{}").get("code").asInt)
    }
}
