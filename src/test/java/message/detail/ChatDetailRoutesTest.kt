package message.detail

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import com.pelvinix.jalralio.feature.message.detail.MessageDialogActivity
import com.pelvinix.jalralio.feature.message.detail.fragment.MessageMainFragment
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** The chat's route table (MessageDetailModule), from a fresh Application as the router needs: its other screens open by route. */
@RunWith(RobolectricTestRunner::class)
class ChatDetailRoutesTest : SignedInAppTestBase() {

    @Test
    fun theChatTablesScreensOpenByRoute() {
        val friend = member("friend")
        val me = signIn("me")
        val chatId = otherPhone(friend, "msgs/v1/create_chat", """{"target_id":"$me","source":"profile"}""")
            .getAsJsonObject("data").get("conversation_id").asString
        val host = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        CommonCore.helper.currentActivity = WeakReference(host)

        // The call button (as a profile adds it), the gift effect player and the "became friends" effect.
        listOf(Router.navigate("/call/video/status", "target_id" to friend, "nickname" to "friend"),
            Router.navigate("/gift/normal_effect_fragment"),
            Router.navigate("/message/be_friend_effect_fragment", "source" to "conversation")).forEach {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, it as Fragment).commitNow()
            assertEquals(it.javaClass.simpleName, true, it.isResumed && it.view != null)
        }

        // The chat as a sheet, as a live room opens it: it finds its partner.
        Router.navigateWithParams("/message/message_detail_dialog", "key_conversation_id" to chatId)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivity
        val sheet = Robolectric.buildActivity(MessageDialogActivity::class.java, started).setup().get()
        val chat = sheet.supportFragmentManager.findFragmentByTag("MessageFragment") as MessageMainFragment
        settle { chat.targetId.isNotEmpty() }
        assertEquals(friend, chat.targetId)
    }
}
