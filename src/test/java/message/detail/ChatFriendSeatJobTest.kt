package message.detail

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.res.primary.ViewIds
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.R
import com.pelvinix.jalralio.feature.message.detail.MessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The 1:1 chat's friend seat (MessageDorlaTraFragment in the chat screen): between friends it stands gray, and a tap tells how to light it. */
@RunWith(RobolectricTestRunner::class)
class ChatFriendSeatJobTest : SignedInAppTestBase() {

    @Test
    fun aChatWithAFriendShowsTheGraySeatAndItsTip() {
        val friend = member("friend")
        val me = signIn("me")
        otherPhone(me, "relation/v1/friend_action", """{"target_id":"$friend","action":1}""")
        otherPhone(friend, "relation/v1/friend_action", """{"target_id":"$me","action":2}""")
        val chatId = otherPhone(friend, "msgs/v1/create_chat", """{"target_id":"$me","source":"profile"}""")
            .getAsJsonObject("data").get("conversation_id").asString

        // The chat opens as goMessageDetail opens it; it is not stored here yet, so the screen asks the server for it.
        val chat = Robolectric.buildActivity(MessageActivity::class.java, Intent().putExtra("key_conversation_id", chatId)).setup().get()
        val seat = { chat.findViewById<View>(R.id.messageCpSeat)?.findViewById<View>(R.id.floatLayout) }
        settle { seat()?.contentDescription != null }
        assertEquals("私聊好友座_置灰", seat()!!.contentDescription)

        seat()!!.performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val tip = ShadowDialog.getLatestDialog()
        assertEquals("Become each other's guard to light it", tip.findViewById<TextView>(ViewIds.effectCount).text.toString())
    }
}
