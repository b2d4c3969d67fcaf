/*
 * Runs StoreModule.checkAppUpgrade against update settings patched into a backend started once for
 * the whole class. updateSettings writes the android_update_setting block. check builds a fresh
 * themed activity, launches the upgrade check in its lifecycleScope and polls for a fragment
 * tagged "AppUpgradeDialog" until one appears or a wall-clock deadline passes. Koin is stopped
 * after each test, so the next test's activity starts the app's graph again.
 */
package app.store

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import appbackend.StubBackend
import com.melnetia.jalralio.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jalralio.feature.store.ui.AppUpgradeDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: the upgrade check asks the server's update settings and offers the upgrade this version needs. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeCheckTest {

    companion object {
        /**
         * Set in startBackend before any test runs, and shared by every test in the class.
         */
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            // The host property must be set before any activity starts, so the app reads the
            // backend's URL.
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // The property is cleared before the backend stops, so nothing later in the run sees a
            // dead host.
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's Application start Koin again.
        stopKoin()
    }

    /**
     * force becomes force_update_versions and lessThan becomes less_than_version; title and desc
     * are fixed.
     */
    private fun updateSettings(force: List<String>, lessThan: String, isForce: Int) {
        backend.store().patchSettings(JsonObject().apply {
            add("update_config", JsonObject().apply {
                add("android_update_setting", JsonObject().apply {
                    addProperty("title", "New version")
                    addProperty("desc", "Please update")
                    add("force_update_versions", JsonArray().apply { force.forEach { add(it) } })
                    addProperty("less_than_version", lessThan)
                    addProperty("is_force", isForce)
                })
            })
        })
    }

    /** Runs the check from a screen and returns the upgrade dialog it shows, if any. */
    private fun check(codeTag: String, waitMillis: Long): AppUpgradeDialog? {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Jalralio_Main)
        val activity = controller.setup().get()
        StoreModule.checkAppUpgrade(activity, activity.lifecycleScope, codeTag)
        var dialog: AppUpgradeDialog? = null
        // The deadline is wall-clock time because the check's requests run off the main thread.
        // Each pass idles the main looper, looks up the tag, then sleeps 20 ms. The result is null
        // if no dialog appears before the deadline.
        val end = System.currentTimeMillis() + waitMillis
        while (dialog == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = activity.supportFragmentManager.findFragmentByTag("AppUpgradeDialog") as AppUpgradeDialog?
            Thread.sleep(20)
        }
        return dialog
    }

    @Test
    fun aListedVersionGetsAForcedUpgradeAndANewerOneNone() {
        updateSettings(force = listOf("2.3.900"), lessThan = "2.3.900", isForce = 0)
        // is_force is 0, yet the dialog cannot be cancelled, because this version is listed in
        // force_update_versions.
        val dialog = check("jalralio-2.3.900", 10_000)!!
        assertEquals("New version", dialog.requireArguments().getString("title"))
        assertEquals(false, dialog.isCancelable)
        // 2.3.901 is neither listed nor below 2.3.900, so no dialog appears within 3 s.
        assertNull(check("jalralio-2.3.901", 3_000))
    }

    /** A forced upgrade stays on screen after its update button opens the store. */
    @Test
    fun aForcedUpgradeStaysAfterUpdateIsTapped() {
        updateSettings(force = listOf("2.3.900"), lessThan = "2.3.900", isForce = 0)
        val shown = check("jalralio-2.3.900", 10_000)!!.requireDialog() as AlertDialog
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's handling is drained before checking that the dialog is still showing.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.isShowing)
    }

    /** Versions compare part by part: 1.10.0 is older than 2.0.0 and is offered the upgrade. */
    @Test
    fun aVersionWithATwoDigitPartBelowTheMinimumIsOfferedTheUpgrade() {
        // The force list is empty here, so the upgrade can only come from the less_than_version
        // comparison.
        updateSettings(force = emptyList(), lessThan = "2.0.0", isForce = 0)
        val dialog = check("jalralio-1.10.0", 10_000)!!
        assertEquals("New version", dialog.requireArguments().getString("title"))
    }
}
