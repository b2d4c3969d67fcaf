package app.liveroom

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import core.CommonCore
import app.db.perf.AppDatabaseProvider
import app.message2.MessageManager
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.share.LiveRoomShareActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** Live job 14: the room's share screen, opened by its route as the top bar opens it, sends the room to a chat. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomShareJobTest : SignedInAppTestBase() {

    @Test
    fun aRoomSharedToAChatArrivesThereAsARoomCard() {
        val room = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val friend = member("Friend")
        signIn("Sharer")
        val service = MessageManager.messageService!!
        fun openChat(): String {
            var id: String? = null
            service.queryGroupInfo(friend, "profile") { id = it.id }
            settle { id != null }
            return id!!
        }
        // The first request can race the sign-in's token exchange (a 401 gives an empty id): open the chat again then.
        val chatId = openChat().ifEmpty { openChat() }
        service.sendMessage(chatId, friend, "Text", "hi", "input")
        val db = AppDatabaseProvider.getDatabase()!!
        settle { db.memberDao().loadHistory(chatId, 0).any { it.send_status == 0 } }
        service.syncMessage()
        settle { db.msgDao().findItem(chatId) != null }

        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/live/live_room_share", "share_room_id" to room.get("room_id").asString,
            "share_live_id" to room.get("live_id").asString, "share_mode" to "0", "host_nickname" to "Host")
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(LiveRoomShareActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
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

        val received = otherPhone(friend, "msgs/v1/pull_msgs", "{}").getAsJsonObject("data").getAsJsonArray("msgs")
        assertTrue(received.any { it.asJsonObject.get("msg_type").asString == "LiveRoomShareCard" })
    }
}
