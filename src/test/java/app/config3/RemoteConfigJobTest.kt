package app.config3

import android.app.Activity
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Core job 40: the remote settings the server holds are fetched at start and read through AppRuntime; a change on the
 * server reaches the app when it returns to the foreground (more than 30 s after start).
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigJobTest : SignedInAppTestBase() {

    @Test
    fun remoteSettingsAreFetchedAtStartAndRefreshedOnReturnToTheForeground() {
        signIn("Gus")
        settle { AppRuntime.instance.store.setting.phoneConfig != null }
        assertEquals("34", AppRuntime.instance.store.setting.phoneConfig!!.first().countryCode)

        backend.store().patchSettings(JsonParser.parseString(
            """{"configurations":{"translation_config":{"popup_chat_button":{"value":"Charlar"}}}}""").asJsonObject)
        Robolectric.buildActivity(Activity::class.java).setup()

        settle { AppRuntime.instance.store.config.translationConfig?.popupChatButton?.value != null }
        assertEquals("Charlar", AppRuntime.instance.store.config.translationConfig?.popupChatButton?.value)
    }
}
