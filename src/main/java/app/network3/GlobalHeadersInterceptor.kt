package app.network3

import android.os.SystemClock
import app.config2.GlobalHeaders
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import app.network4.BaseNetworkClient
import com.obrovan.base.util.utils.DeviceUtil
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import signing.EnvType
import signing.RequestSigner
import java.util.UUID
import text.filterPrintable
import text.isNullOrEmpty

/**
 * Adds the global headers to every request. Config is read through the getter on each access, so
 * config changes apply from the next request.
 */
class GlobalHeadersInterceptor(
    private val apiService: BaseNetworkClient
) : Interceptor {

    private val tag = GlobalHeadersInterceptor::class.java.simpleName
    /**
     * The lazy value is resolved once, on the first request. If there is no app context then, ""
     * is cached for the life of this interceptor.
     */
    private val timeZone by lazy<String> { TimeZoneSupplier() }
    private var deviceId: String? = null
    private var userAgent: String? = null

    private val config: GlobalHeaders
        get() = apiService.networkConfig.featureConfig.globalHeaders

    private val deviceInfo: String
        get() {
            val context = NetworkManager.appContext
            val deviceInfo: String? = if (context != null) {
                DeviceUtil.getLanguage(context) + "-" + DeviceUtil.getRegion(context)
            } else {
                null
            }
            // Falls back to "" when there is no app context, so the Language header can still be
            // set.
            return deviceInfo ?: ""
        }

    object TimeZoneSupplier : () -> String {
        override fun invoke() = NetworkManager.appContext?.let(DeviceUtil::q) ?: ""
    }

    /**
     * A missing header is always set. An existing one is overwritten only when its current value
     * passes the y check.
     */
    fun Headers.Builder.setHeaderIfAbsent(key: String, value: String) {
        val current = get(key)
        if (current == null || current.isBlank()) {
            set(key, value)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()
        val oldRequest = chain.request()
        if (NetworkManager.config.debuggable) {
            NetworkLoggerHolder.logger.v(tag, "intercept :: api call = ${oldRequest.url.encodedPath}")
        }

        userAgent = "Cynovo-Android-" + DeviceUtil.getVersionName(NetworkManager.appContext)
        // The cached id is reused across requests. config.uuid is read again only while the cached
        // value is null or empty.
        if (deviceId.isNullOrEmpty()) {
            deviceId = config.uuid?.filterPrintable()
        }
        val nonce = UUID.randomUUID().toString()
        val nonce2 = nonce.replace("-", "")
        val ts = System.currentTimeMillis()
        val signParam = HashMap<String, String?>()

        // Removals go to the builder copy while the names of the unchanged original are iterated,
        // so iteration is not disturbed.
        val headerBuilder = oldRequest.headers.newBuilder()
        val oldHeaders = oldRequest.headers

        // Matching "RcSign:" headers are dropped from the outgoing request. Their values become
        // the signing input.
        oldHeaders.names().forEach { key ->
            if (key.startsWith("RcSign:")) {
                headerBuilder.removeAll(key)
                signParam[key.substringAfter("RcSign:")] = oldRequest.header(key)
            }
        }

        val signKey = config.rcKeyIv.key
        val signIv = config.rcKeyIv.iv
        // Without both key and iv, the RcSign header is still sent, but empty.
        val sign = if (!signKey.isBlank() && !signIv.isBlank()) {
            RequestSigner.sign(
                customFields = signParam,
                key = signKey,
                iv = signIv
            )
        } else {
            ""
        }
        if (NetworkManager.config.debuggable) {
            NetworkLoggerHolder.logger.v(
                tag,
                "intercept(visible=${config.isAppForeground}) :: api call = ${oldRequest.url.encodedPath}, " +
                        "signStr = $sign"
            )
        }

        headerBuilder["Apikey"] = config.apiKey ?: ""
        headerBuilder["Codetag"] = config.codeTag ?: ""
        val channel = config.channel
        if (channel != null && !channel.isBlank()) {
            headerBuilder["Channel"] = config.channel ?: ""
        }

        // Memberid is added only when the caller did not supply Authorization.
        if (!oldRequest.headers.names().contains("Authorization")) {
            headerBuilder["Memberid"] = config.memberId ?: ""
            headerBuilder.setHeaderIfAbsent("Authorization", apiService.getBaseUrl())
        }

        headerBuilder["Deviceid"] = deviceId ?: ""
        headerBuilder["user-agent"] = userAgent ?: ""
        headerBuilder.setHeaderIfAbsent("Language", deviceInfo)
        headerBuilder["timezone"] = timeZone
        headerBuilder["Timestamp"] = ts.toString()
        headerBuilder["RcSign"] = sign
        headerBuilder["environment"] = EnvType.getEnvType(oldRequest.url.host)
        headerBuilder["mas"] = if (config.isAppForeground) "1" else "0"
        headerBuilder["Noncestr"] = nonce2

        // Applied last, so these override any same-named header set above. Values are filtered
        // because OkHttp rejects some characters in header names and values.
        config.extraHeaders.forEach { (key, value) ->
            if (!key.isBlank() && value != null && !value.isBlank()) {
                headerBuilder[key.filterPrintable()] = value.filterPrintable()
            }
        }

        // Method and body are carried over unchanged. Only the headers differ.
        val newRequest = oldRequest.newBuilder()
            .headers(headerBuilder.build())
            .method(oldRequest.method, oldRequest.body)
            .build()

        if (NetworkManager.config.debuggable) {
            NetworkLoggerHolder.logger.v(
                tag,
                "intercept :: inspect : " +
                        "url = ${newRequest.url.encodedPath}, " +
                        "cost = ${SystemClock.elapsedRealtime() - start}"
            )
        }
        return chain.proceed(newRequest)
    }
}
