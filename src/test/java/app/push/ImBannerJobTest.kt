package app.push

import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.push.im.PushTopFloatView
import com.pelvinix.jalralio.feature.message.detail.MessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Core job 15 as the program joins them: a tapped message push opens the home screen, which shows the message in the
 * in-app banner at its top; the banner's chat button opens the chat. Its own class: the router keeps the first
 * Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class ImBannerJobTest : SignedInAppTestBase() {

    @Test
    fun aMessagePushShowsTheBannerWhoseChatButtonOpensTheChat() {
        signIn("Dan")
        val app = RuntimeEnvironment.getApplication()
        val tap = tapOnPush(18, mapOf("fcm_title" to "Bea", "fcm_body" to "hola", "fcm_action_type" to "message",
            "fcm_action_content" to "{\"chat_id\":\"c9\",\"content\":\"hola\",\"member\":{\"member_id\":\"m9\",\"nickname\":\"Bea\"}}"))

        val home = Robolectric.buildActivity(MainActivity::class.java, tap).create().start().resume().get()
        var banner: PushTopFloatView? = null
        settle { banner = home.window.decorView.findViewById(home.hashCode()); banner != null }

        assertEquals("Bea", banner!!.binding.levelText.text.toString())
        assertEquals("hola", banner!!.binding.tvMessageContent.text.toString())
        banner!!.binding.btnView.performClick()
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.last { it.component?.className == MessageActivity::class.java.name }
        assertEquals("c9", opened.getStringExtra("key_conversation_id"))
    }
}
