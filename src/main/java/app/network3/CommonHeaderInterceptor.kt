/*
 * Adds common headers to each outgoing request before passing it on. DeviceId, CODETAG, channel
 * and APIKEY come from the global header config, which is read fresh per request. Timestamp comes
 * from the clock and mas from the foreground flag. Language and Timezone come from two values
 * computed once per interceptor. header() replaces any value of the same name the request already
 * carries, so these values override earlier ones, except Language, which is kept when present.
 */
package app.network3

import app.network.NetworkManager
import com.obrovan.base.util.utils.DeviceUtil
import okhttp3.Interceptor
import okhttp3.Response
import text.filterPrintable

/**
 * 添加基础 header
 */
class CommonHeaderInterceptor : Interceptor {
    /**
     * Computed once on first use and cached; if appContext is null at that moment, the empty
     * string is cached and sent for the life of this interceptor.
     */
    private val deviceId: String by lazy { NetworkManager.appContext?.let { DeviceUtil.l(it) + "-" + DeviceUtil.f(it) } ?: "" }
    private val deviceModel: String by lazy { NetworkManager.appContext?.let { DeviceUtil.q(it) } ?: "" }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val config = NetworkManager.config.featureConfig.globalHeaders
        // A null uuid sends an empty DeviceId header rather than leaving the header out.
        builder.header("DeviceId", config.uuid?.filterPrintable() ?: "")
        // Whole seconds, truncated: 1234567 ms gives "1234".
        builder.header("Timestamp", (System.currentTimeMillis() / 1000).toString())
        builder.header("CODETAG", config.codeTag ?: "")
        builder.header("channel", config.channel ?: "")
        // A request that names its own language (the translation table's) keeps it.
        if (chain.request().header("Language") == null) builder.header("Language", deviceId)
        builder.header("Timezone", deviceModel)
        builder.header("APIKEY", config.apiKey ?: "")
        builder.header("mas", if (config.isAppForeground) "1" else "0")

        val given = chain.proceed(builder.build())
        return given
    }
}
