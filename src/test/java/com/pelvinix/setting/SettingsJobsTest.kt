/*
 * Drives the settings screens under Robolectric against the signed-in test backend. Each test
 * signs a member in, builds one activity through its lifecycle, clicks views through its binding,
 * and then checks one of three things: the next started activity, the latest dialog, or the
 * account state. Results that arrive asynchronously are waited for with settle before they are
 * asserted. A dialog opened by a click is only reachable after the main looper is idled, so the
 * idle call must come before ShadowDialog.getLatestDialog.
 */
package com.pelvinix.setting

import android.os.Looper
import android.view.View
import app.account.AccountManager
import appbackend.SignedInAppTestBase
import app.res.primary.ResourceIds
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.obrovan.core.webview.ui.CommonWebViewActivity
import com.pelvinix.setting.activity.AccountAndSecurityActivity
import com.pelvinix.setting.activity.AccountDeletedActivity
import com.pelvinix.setting.activity.AccountPrivacyActivity
import com.pelvinix.setting.activity.SettingsActivity
import com.pelvinix.setting.dialog.SettingDeleteConfirmDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Account jobs 47-50: open settings (its pages), log out from it, delete the account from account and security, the paid-call switch. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : SignedInAppTestBase() {

    @Test
    fun settingsShowTheVersionAndThePaidCallEntryTheServerEnables() {
        signIn("me")
        // setup() runs create, start and resume, so the binding exists and the screen's first
        // server requests have been sent before the checks.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val binding = settings.binding
        // The stand-in's member config shows the paid-call switch (live_pay_receive_show = 1).
        settle { binding.weightText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.weightText.visibility)
        // The expected version is read from the installed package info rather than written as a
        // fixed string, so the check holds for any build.
        assertEquals(settings.packageManager.getPackageInfo(settings.packageName, 0).versionName, binding.signText.text.toString())
        binding.nameText.performClick()
        // nextStartedActivity removes the intent it returns, so each later call in the loop sees
        // only the page that its own click started.
        assertEquals(AccountAndSecurityActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        // the user agreement, the privacy policy and personal info open the web page at the page the server serves
        for ((item, title) in listOf(binding.heightText to "User agreement", binding.schoolText to "Privacy policy", binding.ageText to "Personal information")) {
            item.performClick()
            val page = shadowOf(settings).nextStartedActivity
            assertEquals(CommonWebViewActivity::class.java.name, page.component?.className)
            // The page's address is really fetched and its heading matched. For example, the
            // schoolText row must open a page whose body contains "<h1>Privacy policy</h1>".
            assertTrue(URL(page.getStringExtra("page_url")).readText().contains("<h1>$title</h1>"))
        }
    }

    @Test
    fun confirmingLogoutSignsOutAndClosesSettings() {
        signIn("me")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.exitAccountItem.performClick()
        // Idling runs the posted work that shows the dialog, so getLatestDialog returns the logout
        // confirmation rather than an earlier dialog or null.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as UiKitTextHintDialog
        // Opening the dialog alone must not sign the member out; only the positive button does.
        assertTrue(AccountManager.isLoggedIn())
        dialog.getBinding().btPositive.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountManager.isLoggedIn())
        assertTrue(settings.isFinishing)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerAndSignsOut() {
        val me = signIn("me")
        val screen = Robolectric.buildActivity(AccountAndSecurityActivity::class.java).setup().get()
        // The titleText row opens the delete confirmation dialog.
        screen.binding!!.titleText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as SettingDeleteConfirmDialog
        // The dialog's second button confirms the deletion.
        dialog.findViewById<View>(ResourceIds.cancelId)!!.performClick()
        // Deletion is a server round trip, so the test waits for the screen to finish before it
        // reads the account state and the store.
        settle { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertFalse(AccountManager.isLoggedIn())
        // The backend's store returns null for the member once the account is deleted on the
        // server.
        assertNull(backend.store().member(me))
        assertEquals(AccountDeletedActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun thePaidCallSwitchTurnsOffFromItsRow() {
        signIn("me")
        val screen = Robolectric.buildActivity(AccountPrivacyActivity::class.java).setup().get()
        val switch = screen.binding!!.switchButton
        // The switch starts checked only after the member config has loaded, so the test waits for
        // that before tapping.
        settle { switch.isChecked }
        // the row that shows the switch with its label takes the tap
        val label = screen.binding!!.titleText
        assertEquals("Receive paid live calls", label.text.toString())
        // The label and the switch must share one shown parent row. The tap below goes to that
        // parent, which tests the row's click handler rather than the switch's own.
        assertTrue((label.parent as View).isShown && switch.parent == label.parent)
        (label.parent as View).performClick()
        // The switch follows the config fetched again from the server after the update.
        settle { !switch.isChecked }
        assertFalse(switch.isChecked)
    }
}
