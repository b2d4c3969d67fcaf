package app.bootstrap

import appbackend.SignedInAppTestBase
import com.obrovan.core.rtc.RtcService
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    fun theRtcEngineIsCreatedForTheSignedInMember() {
        val id = signIn("Rui")

        settle { RtcService.getSharedInstance()?.getUid() == id }
        assertEquals(id, RtcService.getSharedInstance()?.getUid())
    }
}
