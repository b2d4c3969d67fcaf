package app.bootstrap

import androidx.fragment.app.FragmentActivity
import appbackend.SignedInAppTestBase
import com.obrovan.core.liveroom.ui.dialog.LiveBasePaidHintDialog
import com.obrovan.data.live.config.PaidHintDialogConfig
import com.obrovan.core.rtc.RtcService
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.ConcurrentHashMap

/** Core job 38 and the RTC start as AppHolder runs them: analytics and the RTC engine start, and learn the member at sign-in. */
@RunWith(RobolectricTestRunner::class)
class StartUpInitializersTest : SignedInAppTestBase() {

    @Test
    fun analyticsStartsWithTheDebugProjectAndTracksTheSignedInMember() {
        assertEquals("https://sc-data.app.example/sa?project=app_default", SensorsDataAPI.sharedInstance().serverUrl)

        val id = signIn("Ana")

        assertEquals(id, SensorsDataAPI.sharedInstance().loginId)
    }

    @Test
    fun aProductEventOfTheStartReachesTheSensorsTracker() {
        // The start tracks the WebView's version (WebViewInitializer) through Analytics, which hands it to the Sensors tracker.
        fun tracked() = ShadowLog.getLogs().any { it.msg.contains("TRACK_SENSORS :: event = WebView") }
        settle { tracked() }
        assertTrue(tracked())
    }

    @Test
    fun theRtcEngineIsCreatedForTheSignedInMember() {
        val id = signIn("Rui")

        settle { RtcService.getSharedInstance()?.getUid() == id }
        assertEquals(id, RtcService.getSharedInstance()?.getUid())
    }

    @Test
    fun aPopupShownReachesAnalyticsWithTheCommonProperties() {
        val tracked = ConcurrentHashMap<String, JSONObject>()
        SensorsDataAPI.sharedInstance().setTrackEventCallBack { name, props -> tracked[name] = props; true }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        LiveBasePaidHintDialog.show(host.supportFragmentManager, PaidHintDialogConfig(screenName = "paid_mic"), null)
        settle { tracked.containsKey("PopupExpose") }

        val props = tracked.getValue("PopupExpose")
        assertEquals("paid_mic", props.getString("popup_type"))
        assertTrue(props.getBoolean("\$is_first_time"))
        // a page view becomes the refer event of what follows, not of itself
        assertNotEquals("PopupExpose", props.optString("common_refer_event"))
    }
}
