/*
 * Drives the register wizard that opens when an unknown address signs in, against a backend
 * started once for the class. signInByEmail runs the e-mail code sign-in through
 * LoginEmailViewModel directly and returns the screen that the sign-in starts, which is the wizard
 * for a new account. The second test enters the wizard at its social-goals step and then its
 * avatar step with hand-built extras, uploads a picked photo, and creates the member. It then
 * signs in again with the same address and expects the same uid. Each test starts and ends signed
 * out with Koin stopped, and waits by pumping the main looper.
 */
package com.jalralio.feature.register

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.media.photoFile
import app.media.pickAndCrop
import app.ui.adapter2.SelectionAdapter
import app.login.email.LoginEmailViewModel
import app.module4.AppConfig
import appbackend.StubBackend
import com.jalralio.feature.login.main.activity.GuideActivity
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.melnetia.jalralio.R
import feature.login.email.EmailLoginHolder
import java.time.Duration
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.network.NetworkManager
import com.obrovan.base.network.legacy.ApiService
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import register.viewmodel.RegisterViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** Jobs 10 to 13: a new account goes to the register wizard, whose last step uploads the avatar and creates it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            AppConfig.setServerHost(backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    @Before
    fun setUp() {
        // The HTTP stack reads the server host at start-up; services cached by an earlier test class may still
        // point at another host.
        NetworkManager.config.apiConfig.serverUrl = AppConfig.getServerHost()
        ApiService.resetData()
        AccountManager.logout(true)
    }

    @After
    fun tearDown() {
        AccountManager.logout(true)
        stopKoin()
    }

    @Test
    fun aNewAccountOpensTheRegisterWizardWithItsAuthId() {
        // The address has no member, so the app stays signed out and the wizard opens, carrying a
        // key_auth_id that names a pending sign-in in the store.
        val wizard = signInByEmail("first@example.com")
        assertEquals(BaseInfoActivity::class.java.name, wizard.component?.className)
        assertNotNull(backend.store().pendingAuth(wizard.getStringExtra("key_auth_id")))
        assertTrue(!AccountManager.isLoggedIn())
    }

    @Test
    fun theWizardsSocialGoalsAndLastStepsCreateTheAccountThatSignsInLater() {
        val authId = signInByEmail("lua@example.com").getStringExtra("key_auth_id")
        // Enters the wizard at step 2 with the earlier steps' answers supplied as extras.
        val goalsStep = Intent(RuntimeEnvironment.getApplication(), BaseInfoActivity::class.java)
            .putExtra("key_step", 2)
            .putExtra("key_auth_id", authId)
            .putExtra("key_nick_name", "Lua")
            .putExtra("key_gender", 1)
            .putIntegerArrayListExtra("key_gender_meet", arrayListOf(0))
        val goals = Robolectric.buildActivity(BaseInfoActivity::class.java, goalsStep).setup().get()
        val list = goals.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).performClick()  // the second goal of the stand-in's socialize_target_config, id 2
        waitUntil { (list.adapter as SelectionAdapter).getCheckedId() == 2 }  // the list's diff runs in the background
        goals.findViewById<View>(R.id.btnNext).performClick()
        // the pages between the social goals and the avatar are other steps'
        val last = shadowOf(goals).nextStartedActivity.putExtra("key_step", 6)
        // Built from the intent the goals step started, with key_step replaced by 6.
        val wizard = Robolectric.buildActivity(BaseInfoActivity::class.java, last).setup().get()
        val avatar = wizard.findViewById<View>(R.id.avatarContainer)
        assertTrue(avatar.isShown)

        // the avatar tap opens the picker, whose gallery and crop screen answer with the photo picked
        avatar.performClick()
        waitUntil { shadowOf(wizard).peekNextStartedActivityForResult() != null }
        // pickAndCrop answers the picker's request with the avatar photo file.
        pickAndCrop(wizard, photoFile("avatar"))
        val uploads = wizard.getViewModel<RegisterViewModel>()
        // Next is checked only after the upload has a result.
        waitUntil { uploads.getAvatarResult() != null }
        waitUntil { wizard.findViewById<View>(R.id.btnNext).isEnabled }
        // the looper clock starts near 0: let the token refresh interval pass, so the new member's code is exchanged
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        wizard.findViewById<View>(R.id.btnNext).performClick()
        waitUntil { wizard.isFinishing }

        // The stored member must carry the wizard's answers: nickname Lua, a non-empty avatar URL
        // from the upload, and goal id 2.
        val memberId = AccountManager.uid
        val member = backend.store().member(memberId)
        assertEquals("Lua", member.get("nickname").asString)
        assertTrue(member.get("avatar_url").asString.isNotEmpty())
        assertEquals(2, member.get("socialize_target_id").asInt)

        // The address now has a member, so signing in again opens no wizard and must give the same
        // uid.
        AccountManager.logout(true)
        signInByEmail("lua@example.com")
        assertEquals(memberId, AccountManager.uid)
    }

    /** Signs in by e-mail from the guide screen and answers the Activity that the sign-in opens, if any. */
    private fun signInByEmail(email: String): Intent {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewMailStandard).performClick()
        // Drops the e-mail screen's intent without building that screen; the view model below is
        // driven in its place.
        shadowOf(guide).nextStartedActivity
        val vm = GlobalContext.get().get<LoginEmailViewModel>()
        // Waits for codeSent's first value before the code is read from the store.
        awaitAfter(vm.codeSent) { vm.sendEmailCode(email, 2) }
        val code = backend.store().captchaFor(email)
        // The bean of loginResult's first value goes to EmailLoginHolder.onAuth, and any screen
        // started after that is read from the guide below.
        EmailLoginHolder.onAuth(awaitAfter(vm.loginResult) { vm.emailAuth(email, code) }.bean)
        // When nothing was started, an empty Intent is returned, so key_auth_id reads as null.
        return shadowOf(guide).nextStartedActivity ?: Intent()
    }

    private fun <T> awaitAfter(flow: Flow<T>, action: () -> Unit): T = runBlocking {
        // UNDISPATCHED subscribes before action runs, so a value emitted during action is caught;
        // first() then ends the collection.
        val value = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { flow.first() }
        action()
        waitUntil { value.isCompleted }
        value.await()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls the same way as in SignInTest: main looper idled, 20 ms sleep, and failure after
        // ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
