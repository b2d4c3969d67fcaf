/*
 * Checks that a locale change makes I18nResources return the Spanish string that the backend's
 * settings carry, and that a settings screen opened afterwards shows it. The default locale is
 * switched and announced with the system broadcast, then restored after the test.
 */
package app.i18n

import android.content.Intent
import android.os.Looper
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import com.pelvinix.setting.activity.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import res.SettingStrings
import java.util.Locale

/** Core job 37: a locale change loads that language's table from the server, and the app's strings show it. */
@RunWith(RobolectricTestRunner::class)
class TranslationJobTest : SignedInAppTestBase() {

    /**
     * Read when the test instance is built, before the test changes the default.
     */
    private val systemLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(systemLocale)

    @Test
    fun aLocaleChangeLoadsTheServerTableAndTheSettingsDialogShowsIt() {
        backend.store().patchSettings(JsonParser.parseString(
            """{"translations":{"es":{"logoutDialogTitle":"¿Cerrar la sesión?"}}}""").asJsonObject)
        signIn("me")
        val app = RuntimeEnvironment.getApplication()
        // Before the switch, the English string is returned.
        assertEquals("Log out", I18nResources.getString(app, SettingStrings.logoutDialogTitle))

        Locale.setDefault(Locale("es", "ES"))
        // The locale-change broadcast tells the app the default has changed, and the settle then
        // polls until the string leaves English.
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        settle { I18nResources.getString(app, SettingStrings.logoutDialogTitle) != "Log out" }
        assertEquals("¿Cerrar la sesión?", I18nResources.getString(app, SettingStrings.logoutDialogTitle))

        // SettingsActivity is built only after the switch, so its dialog reads the loaded table.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.exitAccountItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as UiKitTextHintDialog
        assertEquals("¿Cerrar la sesión?", dialog.getBinding().tvTitle.text.toString())
    }
}
