package com.jalralio.feature.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.credentials.CredentialManagerStandIn
import app.account.AccountManager
import app.login.email.LoginEmailViewModel
import app.login.viewmodel.LoginPhoneVerifyCodeViewModel
import app.login.viewmodel.LoginSendPhoneCaptchaViewModel
import app.login2.LoginAuthRouter
import app.module4.AppConfig
import appbackend.StubBackend
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import com.jalralio.feature.login.main.activity.GuideActivity
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.melnetia.jalralio.R
import feature.login.email.EmailLoginHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import app.network.NetworkManager
import com.obrovan.base.network.legacy.ApiService
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 5 to 10: the guide screen, Google, Facebook, phone and e-mail code sign-in, and finishing a sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            AppConfig.setServerHost(backend.baseUrl())
            System.setProperty(AppConfig.GOOGLE_CLIENT_ID_PROPERTY, "stand-in.apps.googleusercontent.com")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty(AppConfig.GOOGLE_CLIENT_ID_PROPERTY)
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
    fun guideOffersPhoneSignInOnlyWhenTheSettingIsOn() {
        // The setting unset: the guide hides the phone option.
        backend.route("setting/v1/getcfg_by_name") { JsonObject() }
        val off = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        waitUntil { off.findViewById<View>(R.id.phoneLoginView).visibility == View.GONE }
        assertFalse(off.findViewById<View>(R.id.viewPhoneStandard).isShown)

        backend.route("setting/v1/getcfg_by_name") { JsonObject().apply { addProperty("enable_phone_login", 1) } }
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val phone = guide.findViewById<View>(R.id.phoneLoginView)
        waitUntil { phone.visibility == View.VISIBLE }
        assertTrue(guide.findViewById<View>(R.id.viewPhoneStandard).isShown)
    }

    @Test
    fun emailCodeSignsInToTheMemberOfThatAddress() {
        val memberId = memberFor("email:ana@example.com")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewMailStandard).performClick()

        val vm = GlobalContext.get().get<LoginEmailViewModel>()
        awaitAfter(vm.codeSent) { vm.sendEmailCode("Ana@Example.com", 2) }
        val code = backend.store().captchaFor("ana@example.com")
        val result = awaitAfter(vm.loginResult) { vm.emailAuth("ana@example.com", code) }
        EmailLoginHolder.onAuth(result.bean)

        assertEquals(memberId, AccountManager.uid)
        assertEquals(memberId, backend.store().memberForToken(AccountManager.token))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun phoneCodeSignsInToTheMemberOfThatNumber() {
        val memberId = memberFor("phone:+34600111222")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewPhoneStandard).performClick()

        val send = GlobalContext.get().get<LoginSendPhoneCaptchaViewModel>()
        awaitAfter(send.sentFlag) { send.sendPhoneCaptcha("600111222", 1, "ES", "34") }
        val code = backend.store().captchaFor("+34600111222")
        val verify = GlobalContext.get().get<LoginPhoneVerifyCodeViewModel>()
        val result = awaitAfter(verify.loginResult) { verify.phoneAuth("600111222", 1, "ES", "34", code) }
        LoginAuthRouter.onAuth(result.bean)

        assertEquals(memberId, AccountManager.uid)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun googleSignsInTheMemberOfTheAccountPicked() {
        val memberId = memberFor("google:g-1001")
        CredentialManagerStandIn.signInNext("g-1001", "ana@gmail.com")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewGoogleStandard).performClick()

        waitUntil { guide.isFinishing }
        assertEquals(memberId, AccountManager.uid)
    }

    @Test
    fun googleWithNoCredentialProviderSignsInThroughPlayServicesSignIn() {
        val memberId = memberFor("google:g-3003")
        CredentialManagerStandIn.noProviderNext()
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewGoogleStandard).performClick()

        // Play services' sign-in screen answers with the account picked, in the extra GoogleSignIn reads.
        waitUntil { shadowOf(guide).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(guide).nextStartedActivityForResult.intent
        val account = GoogleSignInAccount.zab(JSONObject().put("id", "g-3003").put("email", "ana@gmail.com")
            .put("serverAuthCode", "code-3003").put("expirationTime", "0").put("obfuscatedIdentifier", "ana")
            .put("grantedScopes", JSONArray().put("email")).toString())
        shadowOf(guide).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        waitUntil { guide.isFinishing }
        assertEquals(memberId, AccountManager.uid)
    }

    @Test
    fun facebookOpensTheWizardForANewAccount() {
        LoginManager.signInNext("fb-2002", "fb-access-token")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewFacebookStandard).performClick()

        waitUntil { shadowOf(guide).peekNextStartedActivity() != null }
        val wizard = shadowOf(guide).nextStartedActivity
        assertEquals(BaseInfoActivity::class.java.name, wizard.component?.className)
        val pending = backend.store().pendingAuth(wizard.getStringExtra("key_auth_id"))
        assertEquals("facebook:fb-2002", pending.get("identity").asString)
        assertFalse(AccountManager.isLoggedIn())
    }

    @Test
    fun aWrongEmailCodeSignsNobodyIn() {
        val vm = GlobalContext.get().get<LoginEmailViewModel>()
        awaitAfter(vm.codeSent) { vm.sendEmailCode("ana@example.com", 2) }
        val states = awaitAll(vm.loading.take(2)) { vm.emailAuth("ana@example.com", "not-the-code") }
        assertEquals(listOf(true, false), states)
        assertFalse(AccountManager.isLoggedIn())
    }

    private fun memberFor(identity: String): String {
        val store = backend.store()
        val memberId = store.createMember(JsonObject().apply { addProperty("nickname", "Ana") })
        store.bindIdentity(identity, memberId)
        return memberId
    }

    /** Collects the first value of [flow] that comes after [action]. */
    private fun <T> awaitAfter(flow: Flow<T>, action: () -> Unit): T = awaitAll(flow.take(1), action).single()

    /** Collects every value of the finite [flow] that comes after [action]. */
    private fun <T> awaitAll(flow: Flow<T>, action: () -> Unit): List<T> = runBlocking {
        val values = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { flow.toList() }
        action()
        waitUntil { values.isCompleted }
        values.await()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
