package app.push

import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.MainActivity
import com.cynovo.jalralio.feature.message.sayhello.SayHelloActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Core jobs 12-13 as the program joins them: a pushed message becomes a notification whose tap opens the home screen,
 * which opens the push's target and reports the click. Its own class, so it runs in a fresh JVM: the router keeps the
 * first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class PushTapJobTest : SignedInAppTestBase() {

    @Test
    fun aPushedGreetingIsNotifiedAndItsTapOpensTheGreetingsAndReportsTheClick() {
        signIn("Bea")
        val app = RuntimeEnvironment.getApplication()
        val tap = tapOnPush(17, mapOf(
            "fcm_title" to "New friend", "fcm_body" to "Bea says hi", "fcm_action_type" to "new_friends_list",
            "fcm_action_content" to "{\"chat_id\":\"c7\"}", "notify_id" to "n17"
        ))
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, tap).create().start().resume()
        // The home screen also asks for the notification permission; the push's target opens beside it.
        val opened = mutableListOf<String?>()
        settle {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { opened += it.component?.className }
            SayHelloActivity::class.java.name in opened && reports("click").isNotEmpty()
        }
        assertTrue(SayHelloActivity::class.java.name in opened)
        assertEquals("n17", reports("click").single().get("notify_id").asString)
    }
}
