/*
 * Two test classes reach a member's private chat from the room's conversation sheet, which Router
 * builds from its path. Both start with chatWithFriend: Friend opens a chat with Viewer, who is
 * signed in. They then open the host's room with openRoomScreen. The first passes the chat's id
 * and the room's ext, so the sheet goes straight on to the chat. The second opens the sheet bare
 * and taps Friend's row. Each drains the application's started activities and expects a
 * MessageDialogActivity carrying the chat's id.
 */
package app.roomtools

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.DialogFragment
import app.router.Router
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnetia.jalralio.R
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.input.RoomConversationTabDialog
import com.jalralio.feature.message.conversation.ConversationFragment
import com.obrovan.data.message.bean.ConversationMsgExt
import com.pelvinix.jalralio.feature.message.detail.MessageDialogActivity
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageMainFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Live job 13: from the room, the private chat sheet (as the stage's greeting opens it) opens the chat with that member over the room. */
@RunWith(RobolectricTestRunner::class)
class RoomConversationJobTest : SignedInAppTestBase() {

    @Test
    fun theRoomsChatSheetOpensTheChatOverTheRoom() {
        val (friend, chatId) = chatWithFriend()
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        val where = room.mRoomViewModel.currentRoomSnapshot()!!

        // The ext packs the room id, live id and mode from the room snapshot with the scene
        // "live_room"; the cast fails if the route does not return a DialogFragment.
        val sheet = Router.navigate("/live/room_conversation_tab_dialog", "conversation_id" to chatId,
            "conversation_msg_ext" to ConversationMsgExt(where.roomId, where.liveId, where.mode, "live_room")) as DialogFragment
        sheet.show(room.childFragmentManager, "RoomConversationTabDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // The cast above holds for any DialogFragment; the is check confirms the route's concrete
        // class.
        assertEquals(true, sheet is RoomConversationTabDialog && sheet.isAdded)
        assertEquals(true, sheet.childFragmentManager.fragments.any { it is ConversationFragment })

        // The sheet goes on to the chat, a sheet screen over the room.
        val chat: Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == MessageDialogActivity::class.java.name }
        assertEquals(chatId, chat?.getStringExtra("key_conversation_id"))
        // The captured intent is built into a real activity, so that the fragment it shows can be
        // checked.
        val chatScreen = Robolectric.buildActivity(MessageDialogActivity::class.java, chat).setup()
        val chatFragment = chatScreen.get().supportFragmentManager.findFragmentByTag("MessageFragment") as MessageMainFragment
        // targetId stays empty until the chat fragment has loaded its conversation.
        settle { chatFragment.targetId.isNotEmpty() }
        assertEquals(friend, chatFragment.targetId)
        assertEquals(false, controller.get().isFinishing)
        chatScreen.destroy()
        controller.destroy()
    }
}

/** Signs in as Viewer, to whom Friend opens a chat: Friend's id and the chat's. */
private fun SignedInAppTestBase.chatWithFriend(): Pair<String, String> {
    val friend = member("Friend")
    val me = signIn("Viewer")
    // The chat id is read from the reply's data.conversation_id; the target is the signed-in
    // Viewer.
    return friend to otherPhone(friend, "msgs/v1/create_chat", """{"target_id":"$me","source":"profile"}""")
        .getAsJsonObject("data").get("conversation_id").asString
}

/** B4 (a test of its own, as the router keeps the first Application): a conversation tapped in the room's chat sheet opens as the half-screen chat over the room. */
@RunWith(RobolectricTestRunner::class)
class RoomSheetConversationTapJobTest : SignedInAppTestBase() {

    @Test
    fun aConversationTappedInTheRoomsSheetOpensHalfScreen() {
        val (friend, chatId) = chatWithFriend()
        // Friend sends "hi" into the chat before the room and the sheet are opened.
        otherPhone(friend, "msgs/v1/send_msgs", """{"chat_id":"$chatId","msg_type":"Text","content":"hi"}""")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        val sheet = Router.navigate("/live/room_conversation_tab_dialog") as DialogFragment
        sheet.show(room.childFragmentManager, "RoomConversationTabDialog")
        shadowOf(Looper.getMainLooper()).idle()
        val list = sheet.childFragmentManager.fragments.filterIsInstance<ConversationFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out again on each call, so rows that arrive later get
        // bound; the matching row is found by its title text.
        fun row() = list.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Friend" }
        settle { row() != null }
        row()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chat: Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className?.startsWith("com.pelvinix.jalralio.feature.message.detail.Message") == true }
        // Class name and chat id are compared as one list, so a single failure shows both.
        assertEquals(listOf(MessageDialogActivity::class.java.name, chatId), listOf(chat?.component?.className, chat?.getStringExtra("key_conversation_id")))
        controller.destroy()
    }
}
