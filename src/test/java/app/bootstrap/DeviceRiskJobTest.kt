package app.bootstrap

import appbackend.Req
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import network.ApiCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET

/**
 * Core job 39 as AppHolder starts it: the device service reports the device token (AUTO) and the server's umid comes
 * back; from then on each request carries the umid and the signature of the native signer (ncipher's stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRiskJobTest : SignedInAppTestBase() {

    interface SignedApi {
        @GET("test/v1/signed")
        fun call(): ApiCall<Any?>
    }

    @Test
    fun theDeviceTokenIsReportedAndRequestsGoSignedWithItsUmid() {
        settle { backend.store().deviceReports().isNotEmpty() }
        val report = backend.store().deviceReports().first()
        assertEquals("auto", report.get("action").asString)
        assertEquals("ali", report.get("supplier").asString)
        assertEquals(64, report.get("device_token").asString.length)

        signIn("Iva")
        var signed: Req? = null
        backend.route("test/v1/signed") { req -> signed = req; JsonObject() }
        ApiService.createService(SignedApi::class.java).call().execute()

        assertNotNull(signed)
        val req = signed!!
        assertEquals(report.get("umid").asString, req.header("umid"))
        // SignToken: HMAC-SHA256 under the v4 key of the version byte and the SHA-256 of the sorted "key=value&" pairs.
        val fields = sortedMapOf("ApiPath" to "/test/v1/signed", "Apikey" to req.header("Apikey"), "Codetag" to req.header("Codetag"),
            "DeviceId" to req.header("Deviceid"), "LoginToken" to req.header("Authorization"), "MlKeyExt" to req.header("MlKeyExt"),
            "Noncestr" to req.header("Noncestr"), "Timestamp" to req.header("Timestamp"), "Language" to req.header("Language"))
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(fields.entries.joinToString("") { "${it.key}=${it.value.orEmpty()}&" }.toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("YOUR_ENGINE_KEY_V4".toByteArray(), "HmacSHA256")) }
        val expected = mac.doFinal(byteArrayOf(4) + digest).joinToString("") { "%02x".format(it) }
        assertEquals(expected, req.header("SignToken"))
    }
}
