package message.conversation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.R
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.ref.WeakReference

/**
 * Social D6: a member who viewed my profile while hosting a live room shows in the footprint row at the top of my
 * Messages tab; a tap on them enters their room. Its own class: it navigates by Router.
 */
@RunWith(RobolectricTestRunner::class)
class FootprintRowJobTest : SignedInAppTestBase() {

    @Test
    fun aLiveVisitorInTheFootprintRowIsTappedIntoTheirRoom() {
        val me = signIn("me")
        val host = member("Host")
        val friend = member("friend")
        val chatId = otherPhone(friend, "msgs/v1/create_chat", """{"target_id":"$me","source":"profile"}""")
            .getAsJsonObject("data").get("conversation_id").asString
        otherPhone(friend, "msgs/v1/send_msgs", """{"chat_id":"$chatId","target_id":"$me","msg_type":"Text","content":"hi"}""")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        otherPhone(host, "member/v1/info?target_id=$me", "{}")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val screen = controller.setup().get()
        CommonCore.helper.currentActivity = WeakReference(screen)

        screen.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, Router.navigate("/message/tab_conversation") as Fragment).commitNow()
        val root = screen.findViewById<View>(android.R.id.content)
        fun shownHost() = textViews(root).firstOrNull { it.text.toString() == "Host" }
        settle { shownHost() != null }
        var row: View = shownHost()!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()

        assertEquals(opened.get("room_id").asLong, startedRoomScreen()?.getLongExtra("room_id", 0))
        controller.destroy()
    }
}
