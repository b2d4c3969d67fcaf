/*
 * Drives the sign-in screens end to end against a backend held in the companion, started once for
 * the class, with the app's server host pointed at it. Each test starts and ends signed out, and
 * Koin is stopped after each so no definitions carry over. Each screen is built with Robolectric
 * from the intent that the previous screen started, read back through that screen's shadow. Every
 * wait goes through waitUntil, which pumps the main looper until the condition holds or ten
 * seconds pass. Members are seeded in the backend's store with an identity bound to them, and the
 * results are checked against AccountManager and the store.
 */
package com.jalralio.feature.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.credentials.CredentialManagerStandIn
import androidx.recyclerview.widget.RecyclerView
import activitystack.ActivityTracker
import app.account.AccountManager
import app.login.email.LoginEmailViewModel
import app.module4.AppConfig
import appbackend.StubBackend
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.JsonObject
import com.jalralio.feature.login.email.activity.EmailLoginActivity
import com.jalralio.feature.login.email.activity.EmailVerifyCodeActivity
import com.jalralio.feature.login.main.activity.GuideActivity
import com.jalralio.feature.login.phone.activity.PhoneNumberLoginActivity
import com.jalralio.feature.login.phone.activity.PhoneVerifyCodeActivity
import com.jalralio.feature.login.phone.activity.SelectNationCodeActivity
import com.jalralio.feature.register.activity.BaseInfoActivity
import com.melnetia.jalralio.R
import com.obrovan.core.webview.ui.CommonWebViewActivity
import java.net.URL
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
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 5 to 10: the guide screen (its policy links), Google, Facebook, phone and e-mail code sign-in, and finishing a sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    companion object {
        /**
         * Shared by every test in the class. It is set in startBackend before any test runs and
         * stopped after the last one.
         */
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            // The URL is read only after start, and it becomes the host that setUp copies into the
            // HTTP stack before each test.
            AppConfig.setServerHost(backend.baseUrl())
            // Gives the Google path a client id to read from system properties; stopBackend clears
            // it so later classes do not inherit it.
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
        // Every test starts signed out, whatever an earlier test left behind.
        AccountManager.logout(true)
    }

    @After
    fun tearDown() {
        AccountManager.logout(true)
        // Clears the global Koin container after each test.
        stopKoin()
    }

    @Test
    fun guideOffersPhoneSignInOnlyWhenTheSettingIsOnAndLinksItsPolicies() {
        // The setting unset: the guide hides the phone option.
        backend.route("setting/v1/getcfg_by_name") { JsonObject() }
        // Each guide below is built after its route is set, so it fetches the setting under that
        // route.
        val off = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        waitUntil { off.findViewById<View>(R.id.phoneLoginView).visibility == View.GONE }
        // isShown is false when the view or any ancestor is not visible.
        assertFalse(off.findViewById<View>(R.id.viewPhoneStandard).isShown)

        // enable_phone_login set to 1 turns the phone option on.
        backend.route("setting/v1/getcfg_by_name") { JsonObject().apply { addProperty("enable_phone_login", 1) } }
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val phone = guide.findViewById<View>(R.id.phoneLoginView)
        waitUntil { phone.visibility == View.VISIBLE }
        assertTrue(guide.findViewById<View>(R.id.viewPhoneStandard).isShown)

        // the policy line's Terms of Service and Privacy Policy are links (the spans a tap on their words runs, as
        // LinkMovementMethod finds them) to those pages, as the server serves them
        val line = guide.findViewById<TextView>(R.id.tvPrivacyPolicy)
        // Without LinkMovementMethod the spans would not receive taps on their words.
        assertTrue(line.movementMethod is LinkMovementMethod)
        // the router starts pages from the top one, the guide (an earlier test's page may still stand there)
        ActivityTracker.onResumed(guide)
        for ((name, title) in listOf("Terms of Service" to "User agreement", "Privacy Policy" to "Privacy policy")) {
            val text = line.text as Spanned
            // single fails unless exactly one clickable span covers exactly that phrase, so a
            // missing or duplicated link fails the test.
            val link = text.getSpans(0, text.length, ClickableSpan::class.java).single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == name }
            link.onClick(line)
            // nextStartedActivity takes the intent off the shadow's queue, so the loop's second
            // pass sees only the page its own link started.
            val page = shadowOf(guide).nextStartedActivity
            assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
            // The page is fetched over HTTP from the URL the app passed, and it must carry the
            // matching h1, for example User agreement for Terms of Service.
            assertTrue(URL(page.getStringExtra("page_url")).readText().contains("<h1>$title</h1>"))
        }
    }

    @Test
    fun anEmailCodeTypedKeyByKeySignsInToTheMemberOfThatAddress() {
        // The member exists before sign-in, so the code resolves to it instead of opening the
        // register wizard.
        val memberId = memberFor("email:ana@example.com")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The address is typed in mixed case while its code is read under the lower-case address,
        // so the test passes only if the address is matched case-insensitively.
        val verify = openEmailCodeScreen(guide, "Ana@Example.com")
        type(verify, backend.store().captchaFor("ana@example.com"))
        verify.findViewById<View>(R.id.btnNext).performClick()

        // The guide finishes once sign-in completes, and the checks below run only after that.
        waitUntil { guide.isFinishing }
        assertEquals(memberId, AccountManager.uid)
        // The token saved on the device must belong to the same member in the store.
        assertEquals(memberId, backend.store().memberForToken(AccountManager.token))
    }

    @Test
    fun aPhoneCodeTypedKeyByKeyAfterPickingTheCountrySignsInToTheMemberOfThatNumber() {
        backend.route("setting/v1/getcfg_by_name") { JsonObject().apply { addProperty("enable_phone_login", 1) } }
        val memberId = memberFor("phone:+52600111222")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The option appears only after the setting arrives, so the test waits before tapping it.
        waitUntil { guide.findViewById<View>(R.id.viewPhoneStandard).isShown }
        guide.findViewById<View>(R.id.viewPhoneStandard).performClick()
        // The phone screen is built from the intent the guide queued, so it gets the guide's
        // extras.
        val login = Robolectric.buildActivity(PhoneNumberLoginActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()

        // the country picker lists the countries of the settings; México's row fills its code
        login.findViewById<View>(R.id.viewNationCodeClickArea).performClick()
        val pick = startedForResult(login, SelectNationCodeActivity::class.java)
        val picker = Robolectric.buildActivity(SelectNationCodeActivity::class.java, pick).setup().get()
        val countries = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // measure(0, 0) passes an unspecified spec of size 0; layout then gives the list a 1080 by
        // 1920 box so its rows become child views.
        countries.measure(0, 0)
        countries.layout(0, 0, 1080, 1920)
        // Seven rows are expected from the country list in the settings; row 1 is México.
        assertEquals(7, countries.childCount)
        countries.getChildAt(1).performClick()
        // The picker answers with code 200 rather than RESULT_OK, and the phone screen is handed
        // that same code and result intent.
        assertEquals(200, shadowOf(picker).resultCode)
        shadowOf(login).receiveResult(pick, 200, shadowOf(picker).resultIntent)
        // The picked country's dialling code is shown without a plus sign.
        assertEquals("52", login.findViewById<TextView>(R.id.tvNationCode).text.toString())

        login.findViewById<EditText>(R.id.etInput).setText("600111222")
        login.findViewById<View>(R.id.btnNext).performClick()
        // Next sends the number +52600111222, and the code screen is opened for a result.
        val verify = Robolectric.buildActivity(PhoneVerifyCodeActivity::class.java, startedForResult(login, PhoneVerifyCodeActivity::class.java)).setup().get()
        type(verify, backend.store().captchaFor("+52600111222"))
        verify.findViewById<View>(R.id.btnNext).performClick()

        // No guide finish is waited on here, so the wait is on the signed-in uid.
        waitUntil { AccountManager.uid == memberId }
        assertEquals(memberId, AccountManager.uid)
    }

    @Test
    fun googleSignsInTheMemberOfTheAccountPicked() {
        val memberId = memberFor("google:g-1001")
        // g-1001 is the identity bound to the member above.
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
        // Taking the result intent lets receiveResult below match the request the guide made.
        val signIn = shadowOf(guide).nextStartedActivityForResult.intent
        // zab builds the account from this JSON; its id g-3003 is the identity bound above.
        val account = GoogleSignInAccount.zab(JSONObject().put("id", "g-3003").put("email", "ana@gmail.com")
            .put("serverAuthCode", "code-3003").put("expirationTime", "0").put("obfuscatedIdentifier", "ana")
            .put("grantedScopes", JSONArray().put("email")).toString())
        shadowOf(guide).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        waitUntil { guide.isFinishing }
        assertEquals(memberId, AccountManager.uid)
    }

    @Test
    fun facebookOpensTheWizardForANewAccount() {
        // fb-2002 has no bound member, so this sign-in must go to the register wizard.
        LoginManager.signInNext("fb-2002", "fb-access-token")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewFacebookStandard).performClick()

        // peek leaves the intent queued for the nextStartedActivity read below.
        waitUntil { shadowOf(guide).peekNextStartedActivity() != null }
        val wizard = shadowOf(guide).nextStartedActivity
        assertEquals(BaseInfoActivity::class.java.name, wizard.component?.className)
        // The wizard's key_auth_id names a pending sign-in in the store, and that pending sign-in
        // carries the Facebook identity.
        val pending = backend.store().pendingAuth(wizard.getStringExtra("key_auth_id"))
        assertEquals("facebook:fb-2002", pending.get("identity").asString)
        assertFalse(AccountManager.isLoggedIn())
    }

    @Test
    fun aWrongEmailCodeSignsNobodyIn() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        val verify = openEmailCodeScreen(guide, "ana@example.com")
        // Makes a four-digit code that differs from the real one: 1234 becomes 1235, and 9999
        // wraps to 0000.
        val wrong = "%04d".format((backend.store().captchaFor("ana@example.com").toInt() + 1) % 10_000)
        type(verify, wrong)
        val vm = verify.getViewModel<LoginEmailViewModel>()
        // take(2) makes the flow finite; collection begins before the click, so the first loading
        // state is not missed.
        val states = awaitAll(vm.loading.take(2)) { verify.findViewById<View>(R.id.btnNext).performClick() }
        // Loading turns on and then off, while nobody is signed in and the guide stays open.
        assertEquals(listOf(true, false), states)
        assertFalse(AccountManager.isLoggedIn())
        assertFalse(guide.isFinishing)
    }

    @Test
    fun anAddressEditedWhileItsCodeIsSentSignsInToTheAddressTheCodeWentTo() {
        val memberId = memberFor("email:ana@example.com")
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        guide.findViewById<View>(R.id.viewMailStandard).performClick()
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        val field = login.findViewById<EditText>(R.id.etInput)
        field.setText("ana@example.com")
        login.findViewById<View>(R.id.btnNext).performClick()
        // a key pressed in the field before the code is sent
        field.setText("ana@example.comx")
        // The code for the address as first sent is typed here, so sign-in must reach that
        // address's member and not the edited text.
        val verify = Robolectric.buildActivity(EmailVerifyCodeActivity::class.java, startedForResult(login, EmailVerifyCodeActivity::class.java)).setup().get()
        type(verify, backend.store().captchaFor("ana@example.com"))
        verify.findViewById<View>(R.id.btnNext).performClick()

        waitUntil { guide.isFinishing }
        assertEquals(memberId, AccountManager.uid)
    }

    /** From the guide's e-mail option: the address typed and sent, the code screen that opens. */
    private fun openEmailCodeScreen(guide: GuideActivity, email: String): EmailVerifyCodeActivity {
        // The guide opens the e-mail screen, Next there sends the code, and the code screen it
        // starts for a result is built from that intent.
        guide.findViewById<View>(R.id.viewMailStandard).performClick()
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java, shadowOf(guide).nextStartedActivity).setup().get()
        login.findViewById<EditText>(R.id.etInput).setText(email)
        login.findViewById<View>(R.id.btnNext).performClick()
        return Robolectric.buildActivity(EmailVerifyCodeActivity::class.java, startedForResult(login, EmailVerifyCodeActivity::class.java)).setup().get()
    }

    /** The intent of the screen of class [cls] that [screen] started for a result. */
    private fun startedForResult(screen: Activity, cls: Class<*>): Intent {
        var found: Intent? = null
        waitUntil {
            // Each pass drains the queue of for-result intents until one targets cls, and the
            // intents taken before it are dropped. An empty queue yields null, so the wait tries
            // again.
            found = generateSequence { shadowOf(screen).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        return found!!
    }

    /** Types the code into the code screen's field one key at a time, as a keyboard sends it. */
    private fun type(screen: Activity, code: String) {
        val field = screen.findViewById<EditText>(R.id.etCode)
        // Each setText replaces the whole field with one character, so the code 1234 sets 1, 2, 3
        // and 4 in turn. The screen is expected to gather the digits from these changes.
        code.forEach { field.setText(it.toString()) }
    }

    private fun memberFor(identity: String): String {
        val store = backend.store()
        val memberId = store.createMember(JsonObject().apply { addProperty("nickname", "Ana") })
        store.bindIdentity(identity, memberId)
        return memberId
    }

    /** Collects every value of the finite [flow] that comes after [action]. */
    private fun <T> awaitAll(flow: Flow<T>, action: () -> Unit): List<T> = runBlocking {
        // UNDISPATCHED runs toList on this thread up to its first suspension, so the flow is
        // collected before action runs; the rest runs on IO.
        val values = async(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) { flow.toList() }
        action()
        // Waiting through waitUntil rather than await keeps the main looper pumped, so emissions
        // posted there can happen.
        waitUntil { values.isCompleted }
        values.await()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // The deadline is ten seconds away, and the condition is checked before the deadline, so a
        // condition that turns true on the last pass still passes. Time running out throws
        // IllegalStateException.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the tasks due on the main looper, then sleeps briefly so background threads and
            // the backend can move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
