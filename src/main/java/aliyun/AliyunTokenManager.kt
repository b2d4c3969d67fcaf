/*
 * Keeps one short-lived credential set (key id, secret and security token) for log producer
 * configs, reused until it is within 600 seconds of expiry. getToken returns the cached token when
 * valid; otherwise, under a lock on this object, it tries the token saved in preferences and then
 * the token server. refreshLogConfigs forces a new network token and pushes it into every
 * registered LogProducerConfig. Network requests are spaced at least 3000 ms apart through
 * lastRequestTime, and a throttled or failed request yields null.
 */
package aliyun

import android.os.SystemClock
import com.aliyun.sls.android.producer.LogProducerConfig
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.obrovan.apm.core.reporter.upload.token.TokenResult
import com.obrovan.apm.core.tools.base.utils.SerializeUtil
import com.obrovan.base.util.utils.DeviceUtil
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import utils.Base64Encoder
import utils.Md5Hasher
import utils.PreferenceStore
import analytics.Analytics
import analytics.AnalyticsLogger

object AliyunTokenManager {

    private val tag: String = AliyunTokenManager::class.java.simpleName

    /**
     * Built on first use, so the DNS settings are read once and later config changes do not reach
     * this client; a custom DNS is used only when it is both enabled and non-null.
     */
    private val client by lazy {
        AnalyticsLogger.get().i(tag, "AliyunTokenManager :: init OkHttpClient dnsEnable=${Analytics.config.uploader.dnsEnable} dns = ${Analytics.config.uploader.dns}")
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .apply {
                if (Analytics.config.uploader.dnsEnable && Analytics.config.uploader.dns != null) {
                    dns(Analytics.config.uploader.dns!!)
                }
            }
            .build()
    }

    /**
     * Holds the elapsedRealtime of the last network attempt; the initial 0 lets the first request
     * through unless the device booted less than 3000 ms earlier.
     */
    private val lastRequestTime = AtomicLong(0L)

    private const val requestIntervalMs = 3000
    /**
     * Configs registered through addLogConfig receive new credentials on each successful refresh;
     * a config already in the set is not added twice.
     */
    private val logProducerConfigs: MutableSet<LogProducerConfig> =
        Collections.synchronizedSet(mutableSetOf())

    /**
     * Volatile so the unlocked first check in getToken and refreshLogConfigs sees tokens written
     * inside the synchronized blocks.
     */
    @Volatile
    private var cachedToken: TokenResult? = null

    /**
     * 加载本地缓存的 token 数据
     */
    private fun loadSavedToken(): TokenResult? {
        var token: TokenResult? = null
        // Reads the JSON that requestToken writes under this same key.
        val tokenStr = PreferenceStore.getString("aliyun_token_key")
        if (!tokenStr.isNullOrBlank()) {
            try {
                // Malformed JSON is logged and leaves token null, the same result as a blank or
                // missing entry.
                token = Gson().fromJson(tokenStr, TokenResult::class.java)
            } catch (exp: Exception) {
                AnalyticsLogger.get().e(tag, "findTokenFromSP :: invalid saved token\n exp = $exp")
            }
        } else {
            AnalyticsLogger.get().v(tag, "findTokenFromSP :: no saved token")
        }
        return token
    }

    /**
     * 版本标识
     */
    private val versionTag: String
        get() = Analytics.config.codeTag

    /**
     * 判断 token 是否有效，直接判断
     */
    private fun isValid(tokenResult: TokenResult?): Boolean {
        if (null == tokenResult) {
            return false
        }
        // Expiration is in epoch seconds, so a token must outlive now by more than 600 s; with now
        // at 1000 s, an expiration of 1601 is valid and 1600 is not.
        val tokenMinInvalidTime = 600
        return tokenResult.expiration > System.currentTimeMillis() / 1000 + tokenMinInvalidTime
    }

    /**
     * 获取有效 token
     */
    fun getToken(): TokenResult? {
        // token 存在并且有效时，就不需要更新
        // 单例的话，要注意线程同步
        return if (isValid(cachedToken)) {
            cachedToken
        } else {
            // Second check under the lock, so threads that waited here reuse the token fetched by
            // the first thread instead of fetching again.
            synchronized(this) {
                if (isValid(cachedToken)) {
                    cachedToken
                } else {
                    // 如果是无效状态，则等待 token 更新成功再返回 token
                    fetchValidToken()
                }
            }
        }
    }

    /**
     * Skips the refresh only when the cached token is valid and differs from the caller's token,
     * meaning another caller has already replaced it; otherwise it requests a new one.
     */
    fun refreshLogConfigs(token: TokenResult) {
        // 多线程情况下，可能会存在更新，多个并发更新场景问题
        if (isValid(cachedToken) && token != cachedToken) {
            // token is valid and token has been refreshed before
            return
        }

        synchronized(this) {
            if (isValid(cachedToken) && token != cachedToken) {
                // token is valid and token has been refreshed before
                return
            }

            // A throttled or failed request stores null here, so the next getToken falls back to
            // the preferences copy.
            cachedToken = requestToken()

            if (isValid(cachedToken)) {
                // 更新 log config
                AnalyticsLogger.get()
                    .e(tag, "refreshTokenConfig :: token refreshed successfully, token = $cachedToken", isLogEnabled)
                // Each registered config gets the new id, secret and security token.
                for (config in logProducerConfigs) {
                    config.setAccessKeyId(cachedToken!!.access_key_id)
                    config.setAccessKeySecret(cachedToken!!.access_key_secret)
                    config.resetSecurityToken(
                        cachedToken!!.access_key_id,
                        cachedToken!!.access_key_secret,
                        cachedToken!!.access_token
                    )
                }
            } else {
                AnalyticsLogger.get().e(tag, "refreshTokenConfig :: failed to refresh token", isLogEnabled)
            }
        }
    }

    fun addLogConfig(config: LogProducerConfig) {
        logProducerConfigs.add(config)
    }

    private fun fetchValidToken(): TokenResult? {
        // 优先查找是否有 sp 缓存
        cachedToken = loadSavedToken()
        // 本地 token 有效时，直接使用
        if (isValid(cachedToken)) {
            AnalyticsLogger.get().i(tag, "getValidToken :: token from sp")
            return cachedToken
        }

        cachedToken = requestToken()

        // token 请求成功
        if (isValid(cachedToken)) {
            AnalyticsLogger.get().i(tag, "getValidToken :: token from network")
            return cachedToken
        }

        // Null when neither the saved token nor the network token passes isValid.
        return null
    }

    private fun requestToken(): TokenResult? {
        try {
            // 间隔在允许的范围内就不重复请求
            val nowTime = SystemClock.elapsedRealtime()
            // Example: a last attempt at 10000 ms and now at 12500 ms gives 2500 < 3000, so no
            // request is sent.
            if (nowTime - lastRequestTime.get() < requestIntervalMs) {
                AnalyticsLogger.get().e(tag, "updateToken :: request to much, wait latter", isLogEnabled)
                return null
            }
            // Checked before lastRequestTime is set, so a bad URL does not start the 3000 ms wait.
            if (!tokenServerUrl2.startsWith("http")) {
                AnalyticsLogger.get().e(tag, "updateToken :: error, url must start with http, url = $tokenServerUrl2", isLogEnabled)
                return null
            }
            // Recorded before the call, so failed requests also count toward the interval.
            lastRequestTime.set(SystemClock.elapsedRealtime())
            val deviceId = DeviceUtil.getDeviceId(Analytics.appContext)
            val base64DeviceId = Base64Encoder.encodeBase64(deviceId)
            val timestamp = System.currentTimeMillis()
            // The signature is the MD5 of channel, Base64 device id, version tag and millisecond
            // timestamp concatenated; the same values also go in the query so they can be checked
            // against it.
            val sign = channel + base64DeviceId + versionTag + timestamp
            val md5 = Md5Hasher.md5(sign)
            //##打印uploadToken请求链接
            val url =
                tokenServerUrl2.toHttpUrl().newBuilder()
                    .addQueryParameter("channel", channel)
                    .addQueryParameter("device_id", base64DeviceId)
                    .addQueryParameter("version", versionTag)
                    .addQueryParameter("timestamp", timestamp.toString())
                    .addQueryParameter("sign", md5)
                    .build()
            AnalyticsLogger.get().i(tag, "updateToken :: start : url = $url" )
            val request =
                Request.Builder().get()
                    .url(url)
                    .build()
            val httpClient = client
            val response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            var token: TokenResult? = null
            if (response.isSuccessful) {
                //{data: {...} } 或者 {...}
                val body = response.body?.string()
                // The body is either {"data": {...}} or the token object itself.
                val jsonObject = JSONObject(body)
                val dataStr = jsonObject.optString("data")
                //如果dataStr为空，可能返回数据就是token结构体
                if (dataStr.isNotEmpty()) {
                    token = SerializeUtil.fromJson(jsonObject.optString("data"), TokenResult::class.java)
                } else {
                    token = SerializeUtil.fromJson(body, TokenResult::class.java)
                }
                // The token is saved before createTime is set below, so the stored copy does not
                // carry that value.
                val tokenStr = Gson().toJson(token)
                PreferenceStore.putString("aliyun_token_key", tokenStr)
                token?.createTime = System.currentTimeMillis()
                AnalyticsLogger.get().e(tag, "updateToken :: success, token = $token", isLogEnabled)
            } else {
                AnalyticsLogger.get().e(tag, "updateToken :: failed, code = ${response.code}, msg = ${response.message}", isLogEnabled)
                response.close()
            }
            // The token may still be expired; callers check it with isValid.
            return token
        } catch (exp: Exception) {
            // Network, parsing and other exceptions all end here and return null.
            AnalyticsLogger.get().e(tag, "updateToken :: error, url = $tokenServerUrl2, exp = ${exp.message}", isLogEnabled)
            exp.printStackTrace()
        }
        return null
    }


    private val channel: String
        get() = Analytics.config.channel

    private val isLogEnabled: Boolean
        get() = Analytics.config.uploader.logEnable

    private val tokenServerUrl2: String
        get() = Analytics.config.uploader.tokenServerUrl
}
