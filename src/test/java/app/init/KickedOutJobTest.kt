package app.init

import android.os.Looper
import app.account.AccountManager
import app.module4.AppHolder
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.login.main.activity.GuideActivity
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.account.bean.Credential
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Core job 7 and account job 4: a sign-in the server no longer knows (its token exchange answers 50004) is logged
 * out and sent back to the sign-in guide. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class KickedOutJobTest : SignedInAppTestBase() {

    private fun idleMainLooper() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aSignInTheServerNoLongerKnowsIsLoggedOutToTheGuide() {
        ApiService.resetData()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        // A stored sign-in whose token the server never issued to that member.
        AccountManager.login(Credential(backend.store().createMember(JsonObject()), "not-issued"), false)
        idleMainLooper()
        // Let any refresh the sign-in set off age past the refresh interval.
        ApiService.resetData()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertTrue(AccountManager.isLoggedIn())

        // The exchange answers 50004: the member is logged out and sent back to the sign-in guide.
        SessionInitializer.checkLoginState(AppHolder.app, "test")
        val deadline = System.currentTimeMillis() + 5000
        while (AccountManager.isLoggedIn() && System.currentTimeMillis() < deadline) idleMainLooper()

        assertFalse(AccountManager.isLoggedIn())
        assertTrue(generateSequence { shadowOf(AppHolder.app).nextStartedActivity }.any { it.component?.className == GuideActivity::class.java.name })
    }
}
