package net.selrenix

import android.content.Context
import android.os.SystemClock
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.RequestIpType
import java.net.InetAddress
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Dns

/**
 * OkHttp Dns that tries HTTPDNS first and falls back to the system resolver.
 */
class HttpDnsResolver(context: Context) : Dns {

    private val TAG = HttpDnsResolver::class.java.simpleName
    private var httpDnsService: HttpDnsService? = null
    private var enabled = false

    init {
        val accountId = NetworkManager.config.featureConfig.dnsConfig.accountId
        val secretKey = NetworkManager.config.featureConfig.dnsConfig.secretKey
        // Both account id and secret key are required. Without them the service stays null and
        // enabled stays false, so every lookup uses the system resolver.
        if (accountId.isNotEmpty() && secretKey.isNotEmpty()) {
            NetworkLoggerHolder.logger.d(TAG, "init ::")
            // A null enable flag counts as enabled.
            enabled = NetworkManager.config.featureConfig.dnsConfig.openCustomDns ?: true
            val initConfig = InitConfig.Builder().apply {
                setContext(context)
                setSecretKey(secretKey)
                // 是否启用过期 IP
                setEnableExpiredIp(true)
                // 网络切换时，是否重新请求解析。
                setPreResolveAfterNetworkChanged(true)
            }
            val timeoutMillis = NetworkManager.config.featureConfig.dnsConfig.timeOut
            // Zero or negative values leave the SDK's own timeout in place.
            if (timeoutMillis > 0) {
                // 超时时间（单位：毫秒）
                initConfig.setTimeoutMillis(timeoutMillis)
            }
            HttpDns.init(accountId, initConfig.build())
            httpDnsService = HttpDns.getService(accountId)
            httpDnsService?.apply {
                val cacheHostList = ArrayList(NetworkManager.config.featureConfig.dnsConfig.dnsList)
                // Configured hosts are pre-resolved as IPv4 only.
                setPreResolveHosts(cacheHostList, RequestIpType.v4)
            }
        } else {
            NetworkLoggerHolder.logger.e(
                TAG,
                "init :: invalid config, accountId = $accountId, secretKey = ${if (secretKey.isNotEmpty()) "***" else ""}"
            )
        }
    }

    companion object Factory {
        private var instance: HttpDnsResolver? = null

        fun getOrCreate(context: Context): HttpDnsResolver {
            // Later calls return the first instance, and their context is ignored.
            if (instance == null) {
                instance = HttpDnsResolver(context)
            }
            return instance!!
        }
    }

    fun resolveSystem(hostname: String): List<InetAddress> {
        return Dns.SYSTEM.lookup(hostname)
    }

    override fun lookup(hostname: String): List<InetAddress> {
        val startMillis = SystemClock.elapsedRealtime()
        val host = CopyOnWriteArrayList<InetAddress>()
        // A null IP (disabled, not initialized or no result yet) goes straight to the system
        // resolver.
        val ip = if (enabled) httpDnsService?.getIpByHostAsync(hostname) else null
        val type = when {
            ip != null -> {
                try {
                    // If the returned IP string can't be parsed, the system resolver is used and
                    // the lookup is recorded as "exception".
                    val hostIp = InetAddress.getAllByName(ip)
                    host.addAll(hostIp)
                    "custom"
                } catch (exp: Exception) {
                    NetworkLoggerHolder.logger.a(TAG, exp, "lookup :: exp")
                    // UnknownHostException from the system lookup is passed on to OkHttp
                    // unchanged.
                    host.addAll(resolveSystem(hostname))
                    "exception"
                }
            }
            else -> {
                host.addAll(resolveSystem(hostname))
                "system"
            }
        }
        val costTime = SystemClock.elapsedRealtime() - startMillis
        // Reports the host, addresses, elapsed milliseconds and source: "custom", "exception" or
        // "system".
        NetworkManager.resolveHost(hostname, host, costTime.toInt(), type)
        NetworkLoggerHolder.logger.v(
            TAG,
            "lookup :: " +
                    "enable = $enabled, " +
                    "type = $type, " +
                    "cost = $costTime, " +
                    "ipList = $host"
        )
        return host
    }

}
