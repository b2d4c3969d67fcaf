package app.network3

import android.os.SystemClock
import app.config2.GlobalHeaders
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import app.network4.BaseNetworkClient
import app.util2.AppUtils
import com.obrovan.base.util.utils.DeviceUtil
import okhttp3.Interceptor
import okhttp3.Response
import signing.EnvType
import signing.RequestSigner
import text.filterPrintable
import text.isNullOrEmpty
import java.util.UUID

/**
 * Adds identity, timing and signature headers to every request before it is sent.
 */
class SignHeaderInterceptor(private val apiService: BaseNetworkClient) : Interceptor {
    private val TAG = SignHeaderInterceptor::class.java.simpleName
    /**
     * These are filled on a request that finds them null or empty, and are tried again on later
     * requests while they remain empty.
     */
    private var versionName: String? = null
    private var userAgent: String? = null
    private var deviceId: String? = null
    private var osVersion: String = DeviceUtil.e()
    private var brand: String = DeviceUtil.d()
    private val config: GlobalHeaders get() = apiService.networkConfig.featureConfig.globalHeaders

    override fun intercept(chain: Interceptor.Chain): Response {
        val startProcessRequest = SystemClock.elapsedRealtime()
        val request = chain.request()
        if (NetworkManager.config.enabled) {
            NetworkLoggerHolder.logger.verbose(TAG, "intercept :: api call = ${request.url.encodedPath}")
        }
        if (userAgent.isNullOrEmpty()) {
            userAgent = "Sampleapp-Android-${DeviceUtil.getVersionName(NetworkManager.appContext)}"
        }
        if (versionName.isNullOrEmpty()) {
            versionName = AppUtils.getVersionName(NetworkManager.appContext)
        }
        if (deviceId.isNullOrEmpty()) {
            deviceId = config.uuid?.filterPrintable()
        }
        val timeStamp: Long = System.currentTimeMillis()
        // Both headers carry the same instant: 1700000000123 ms is sent as RequestTimestampInMs,
        // and 1700000000 is sent as Timestamp.
        val timeStampInSecond = timeStamp / 1000

        val randomValue = UUID.randomUUID().toString()
        // A random UUID without dashes gives 32 hex characters, new for every request.
        val noncestr: String = randomValue.replace("-", "")

        val sMap: HashMap<String, String?> = HashMap()
        val headersBuilder = request.headers.newBuilder()
        // A header named "RcSign:<name>" is removed from the outgoing request, and its value goes
        // into the signing map under <name>. Example: "RcSign:uid: 42" gives sMap["uid"] = "42".
        request.headers.names().forEach {
            if (it.startsWith("RcSign:")) {
                headersBuilder.removeAll(it)
                sMap[it.substringAfter("RcSign:")] = request.header(it)
            }
        }

        val rcKey = config.rcKeyIv.key
        val rcIv = config.rcKeyIv.iv

        // Without both rcKey and rcIv, the RcSign header is still sent, but empty.
        val rcSignStr = if (rcKey.isBlank() || rcIv.isBlank()) {
            ""
        } else {
            RequestSigner.sign(sMap, rcKey, rcIv)
        }

        if (NetworkManager.config.enabled) {
            NetworkLoggerHolder.logger
                .verbose(TAG, "intercept(visible=${config.isAppForeground}) :: api call = ${request.url.encodedPath}, signStr = $rcSignStr")
        }

        // add() appends, so a header of the same name already on the request is sent alongside
        // these instead of being replaced.
        headersBuilder.run {
            add("APIKEY", config.apiKey ?: "")
            add("CODETAG", config.codeTag ?: "")
            add("CHANNEL", config.channel ?: "")
            // MEMBERID and the Authorization value are added only when the caller did not set
            // Authorization.
            if (!request.headers.names().contains("Authorization")) {
                add("MEMBERID", config.memberId ?: "")
            }
            if (!request.headers.names().contains("Authorization")) {
                add("Authorization", apiService.getBaseUrl())
            }
            add("OsVersion", osVersion)
            add("brand", brand)
            add("DeviceId", deviceId ?: "")
            add("User-Agent", userAgent ?: "")
            add("VersionName", versionName ?: "")
            add("Timestamp", timeStampInSecond.toString())
            add("RequestTimestampInMs", timeStamp.toString())
            add("Noncestr", noncestr)
            add("environment", EnvType.getEnvType(request.url.host))
            add("RcSign", rcSignStr)
            add("mas", if (config.isAppForeground) "1" else "0")

            for (entry in config.extraHeaders) {
                val key = entry.key
                val value = entry.value
                // Entries with a blank key or a null or blank value are skipped; the rest are
                // reduced to printable characters.
                if (key.isBlank() || value.isNullOrBlank()) {
                    continue
                }

                add(key.filterPrintable(), value.filterPrintable())
            }
        }
        val modifyHeaders = headersBuilder.build()
        val modifyRequest = request.newBuilder()
            .headers(modifyHeaders)
            .method(request.method, request.body)
            .build()

        if (NetworkManager.config.enabled) {
            NetworkLoggerHolder.logger.verbose(
                TAG,
                "intercept :: inspect : url = ${modifyRequest.url.encodedPath}, uid = ${modifyRequest.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - startProcessRequest}"
            )
        }

        val response = chain.proceed(modifyRequest)
        return response
    }
}
