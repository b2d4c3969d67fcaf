/*
 * Drives the promote-invite link from start to finish. Another member first sends me a message so
 * that a chat exists. The test syncs until that chat's key is in the local message table. It then
 * opens the link, checks that the list shows that member alone, taps the row, and taps the invite
 * dialog's button until a confirmation toast appears.
 */
package member.hostrecommend

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.db.perf.AppDatabaseProvider
import app.message2.MessageManager
import app.res.primary.ViewIds
import app.schema.handlers.HostRecommendHandler
import appbackend.SignedInAppTestBase
import com.jalralio.member_mine.ui.host_recommend.HostRecommendActivity
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

/** Account job 38: the promote-invite link lists my chats' members, and a row's invite goes to the server. */
@RunWith(RobolectricTestRunner::class)
class HostRecommendJobTest : SignedInAppTestBase() {

    /** Like settle, with the main clock moving on, so the keyword's debounce passes. */
    private fun waitFor(done: () -> Boolean) = settle {
        // Moving the main clock 100 ms on each check lets delayed posts run, which plain idling
        // would not reach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        done()
    }

    @Test
    fun linkListsChatMembersAndInvitesOne() {
        val friend = member("Rosa")
        val me = signIn("me")
        val chatId = otherPhone(friend, "msgs/v1/send_msgs", """{"target_id":"$me","msg_type":"Text","content":"hi"}""")
            .getAsJsonObject("data").getAsJsonObject("conversation").get("chat_id").asString
        val chats = AppDatabaseProvider.getDatabase()!!.msgDao()
        // Up to three sync attempts are made, and each one is skipped once the chat id is already
        // stored, in case one sync misses the new message.
        repeat(3) {
            if (chatId !in chats.listKeys()) {
                MessageManager.messageService!!.syncMessage()
                settle { chatId in chats.listKeys() }
            }
        }

        // A bare activity becomes the current activity so that the handler has a screen to start
        // from, and its next started intent is what gets checked.
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        HostRecommendHandler().handle(Uri.parse("jalralio://app/promote/invite"))
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(HostRecommendActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(HostRecommendActivity::class.java, intent).setup().resume().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.searchResultList)
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        // The list is measured and laid out by hand so that row 0 has a view holder. Without a
        // layout pass, findViewHolderForAdapterPosition would find none.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Rosa", row.findViewById<TextView>(ViewIds.hostNickname).text.toString())

        row.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("HostRecommendInviteDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("HostRecommendInviteDialog") as DialogFragment
        dialog.requireView().findViewById<TextView>(ViewIds.imageStateText).performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        // The toast carries a custom view, so its text is read from the view's first child.
        val toast = ShadowToast.getLatestToast().view as ViewGroup
        assertEquals("Host invitation sent", (toast.getChildAt(0) as TextView).text.toString())
    }
}
