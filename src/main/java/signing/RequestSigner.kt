/*
 * Builds a JSON payload of device identifiers, network type, location and caller-supplied fields,
 * then encrypts it with AES to form a request signature. Identifiers are fetched lazily and kept
 * in object-level fields between calls, and the last signature is cached against its exact payload
 * string. reset clears three identifiers so the next getFields fetches them again; androidId and
 * the cached signature are kept.
 */
package signing

import android.text.TextUtils
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.base.util.utils.NetworkUtil
import app.util2.AesCrypto
import app.network.NetworkLoggerHolder.logger
import app.network.NetworkManager.appContext
import app.network.NetworkManager.config
import text.filterPrintable

import java.util.HashMap

internal object RequestSigner {

    private val tag = RequestSigner::class.java.simpleName

    /**
     * Read together by sign: a signature is reused only while the new payload string equals
     * cachedSignField exactly.
     */
    private var cachedSign = ""
    private var cachedSignField = ""

    var imei: String? = null
    var androidId: String? = null
    var oaid: String? = null
    var deviceTag: String? = null
    @JvmStatic
    fun reset() {
        logger.i(tag, "reset ::")
        imei = null
        oaid = null
        deviceTag = null
    }


    @JvmStatic
    fun sign(customFields: HashMap<String, String?>, key: String, iv: String): String {
        val fields = getFields(customFields)
        // Reuse the previous sign while the fields are unchanged
        return if (!cachedSign.isBlank() && fields == cachedSignField) {
            if (config.debuggable) {
                logger.v(tag, "sign :: sign : using cache : sign = ${cachedSign}")
            }
            cachedSign
        } else {
            // filterPrintable runs before caching, so cachedSign holds the same string that
            // callers receive.
            val sign = AesCrypto.encrypt(fields, key, iv).filterPrintable()
            cachedSignField = fields
            cachedSign = sign
            logger.d(tag, "sign :: sign : re-sign : field = $fields, sign = $sign")
            sign
        }
    }

    fun getFields(map: HashMap<String, String?>): String {
        return try {
            if (TextUtils.isEmpty(deviceTag)) {
                deviceTag = "Yidui-Android-" + DeviceUtil.getDeviceId(appContext)
            }
            if (TextUtils.isEmpty(oaid)) {
                oaid = DeviceUtil.getOaid()
            }
            // An IMEI that is empty or contains any non-digit is fetched again on every call.
            imei = if (TextUtils.isEmpty(imei) || !TextUtils.isDigitsOnly(imei)) {
                DeviceUtil.getImei(appContext)
            } else {
                //如果是devicetag来获取的imei，就替换成oaid
                if (imei == deviceTag && !TextUtils.isEmpty(oaid)) {
                    oaid
                } else {
                    imei
                }
            }

            // AUTO and WIFI both report wifi and any other type reports cellular; with the feature
            // off an empty name is sent.
            val networkName = if (config.featureConfig.globalHeaders.enableNetworkType) {
                when (NetworkUtil.getNetType(appContext)) {
                    NetworkUtil.NetType.AUTO, NetworkUtil.NetType.WIFI -> "wifi"
                    else -> "cellular"
                }
            } else ""
            // Read on every call, so a changed location changes the payload and forces a new
            // signature in sign.
            val location = config.featureConfig.globalHeaders.location.invoke()
            if (config.featureConfig.globalHeaders.enableAndroidId && androidId.isNullOrBlank()) {
                androidId = DeviceUtil.getAndroidId(appContext)
            }
            // The fixed keys are added after the caller's map, so a custom entry with the same
            // name, such as IMEI or network, is overwritten.
            val fields = map + mapOf(
                "IMEI" to imei,
                "OAID" to oaid,
                "Latitude" to location.first,
                "Longitude" to location.second,
                "network" to networkName,
                "android_id" to androidId
            )

            if (map.isNotEmpty()) {
                logger.d(tag, "getFields :: use custom field, fields = ${fields.entries.joinToString(",") { "${it.key}=${it.value}" }}")
            } else if (config.debuggable) {
                logger.v(tag, "getFields ::fields = ${fields.entries.joinToString(",") { "${it.key}=${it.value}" }}")
            }

            JsonUtil.toJson(fields)
        } catch (e: Exception) {
            logger.e(tag, "getFs: exp = ${e.message}")
            ""
        }
    }
}
