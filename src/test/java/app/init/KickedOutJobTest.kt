package app.init

import android.app.Activity
import android.os.Looper
import app.account.AccountManager
import app.module4.AppHolder
import appbackend.SignedInAppTestBase
import com.jalralio.feature.login.main.activity.GuideActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Core job 7 and account job 4: a sign-in the server no longer knows (its token exchange answers 50004) is logged
 * out and sent back to the sign-in guide when the app returns to the foreground. Its own class: the router keeps the
 * first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class KickedOutJobTest : SignedInAppTestBase() {

    @Test
    fun aSignInTheServerNoLongerKnowsIsLoggedOutToTheGuideOnReturn() {
        val me = signIn("Kim")
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // The member leaves the app; meanwhile the server kicks the sign-in and the refresh interval passes.
        screen.pause().stop()
        backend.store().signOut(me)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // The app drops a sign-in check within 500 ms of the last by the wall clock, which the looper's clock doesn't move.
        val away = System.currentTimeMillis() + 600
        settle { System.currentTimeMillis() > away }

        // Back in the foreground the sign-in is checked: the exchange answers 50004, the member is logged out to the guide.
        screen.restart().start().resume()
        settle { !AccountManager.isLoggedIn() }

        assertFalse(AccountManager.isLoggedIn())
        assertTrue(generateSequence { shadowOf(AppHolder.app).nextStartedActivity }.any { it.component?.className == GuideActivity::class.java.name })
    }
}
