/*
 * Redirects requests to a fallback host after a DNS failure. When the downstream chain throws
 * UnknownHostException and the device reports a network, switchHost probes the configured host
 * list in order. It stores the first host that resolves in backupHost, and from then on intercept
 * rewrites the host of every request to it. backupHost is shared by all threads using this
 * instance. It is volatile so intercept can read it without locking, and it is written only inside
 * the synchronized block.
 */
package app.network3

import android.os.SystemClock
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import com.obrovan.base.util.utils.NetworkUtil
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.net.InetAddress
import java.net.UnknownHostException

class HostSwitchInterceptor : Interceptor {
    private val TAG = HostSwitchInterceptor::class.java.simpleName

    /**
     * Null or blank means requests go to their own host.
     */
    @Volatile
    private var backupHost: String? = null

    private fun getAvailableHosts(): List<String> {
        return NetworkManager.config.featureConfig.hostSwitch.hostList
    }

    /**
     * Blocking DNS lookup. Any failure other than UnknownHostException, such as a security error,
     * still counts as available.
     */
    private fun isHostAvailable(host: String): Boolean {
        NetworkLoggerHolder.logger.debug(TAG, "isHostAvailable( host = $host )")
        return try {
            InetAddress.getByName(host)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            e !is UnknownHostException
        }
    }

    fun switchHost(currentHost: String) {
        // Hosts not in the configured list never trigger a switch, so failures on other domains
        // cannot change the backup.
        if (!getAvailableHosts().contains(currentHost)) {
            NetworkLoggerHolder.logger.info(TAG, "switchHost :: un-listed host should not be switched, skipped")
            return
        }
        NetworkLoggerHolder.logger.debug(TAG, "switchHost( currentHost = $currentHost )")
        // Fast path without the lock: if another request already chose a different host, that
        // choice is kept.
        backupHost?.let {
            if (it.isNotBlank() && it != currentHost) {
                NetworkLoggerHolder.logger.info(TAG, "switchHost :: some other request already switch host to: $it, skipped")
                return
            }
        }
        synchronized(this) {
            // Rechecked under the lock because another thread may have set backupHost between the
            // first check and entering here.
            backupHost?.let {
                if (it.isNotBlank() && it != currentHost) {
                    NetworkLoggerHolder.logger.info(TAG, "switchHost ::host already switched: $it, skipped")
                    return
                }
            }
            // Probes hosts in list order while holding the lock, so concurrent switchers wait. If
            // none resolves, this stores null and requests go to their own host again. Example:
            // with list [a, b] and a failing, a is probed and rejected, b resolves, and backupHost
            // becomes b.
            backupHost = getAvailableHosts().firstOrNull { isHostAvailable(it) }
            NetworkLoggerHolder.logger.logWithFlag(TAG, "switchHost :: switched to: $backupHost", true)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val startProcessRequest = SystemClock.elapsedRealtime()
        // Read before any rewrite, so it is the host the caller asked for, even when the request
        // is sent to the backup.
        val currentHost = chain.request().url.host

        return try {
            val backup = backupHost
            if (backup.isNullOrBlank()) {
                chain.proceed(chain.request())
            } else {
                NetworkLoggerHolder.logger.warn(TAG, "intercept :: using backup host: $backup")
                val builder = chain.request().newBuilder()
                val newUrl: HttpUrl = chain.request().url.newBuilder().host(backup).build()
                builder.url(newUrl)
                val request = builder.build()
                if (NetworkManager.config.enabled) {
                    NetworkLoggerHolder.logger.verbose(
                        TAG,
                        "intercept :: process : url = ${newUrl.encodedPath}, uid = ${request.headers("noncestr")}, cost = ${SystemClock.elapsedRealtime() - startProcessRequest}"
                    )
                }
                chain.proceed(builder.build())
            }
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            NetworkLoggerHolder.logger.logWithFlag(TAG, "intercept :: currentHost: $currentHost is unReachable, switching", true)
            if (NetworkUtil.isNetworkAvailable(NetworkManager.appContext)) {
                switchHost(currentHost)
            }
            // The failing call still fails; only later requests use the new backup host.
            throw e
        }
    }
}
