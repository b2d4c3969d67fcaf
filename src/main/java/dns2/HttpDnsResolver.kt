/*
 * Resolves host names for OkHttp by asking the HttpDnsManager cache first, then its service. It
 * falls back to the platform resolver when both return nothing or any step throws. Each lookup
 * reports its elapsed milliseconds and the resulting address list through the optional reporter.
 * One instance is shared through obtain, so the reporter from the latest setReporter call applies
 * to every lookup.
 */
package dns2

import httpdns.HttpDnsManager
import okhttp3.Dns
import report.EventReporter
import java.net.InetAddress

class HttpDnsResolver : Dns {

    private val httpDns: HttpDnsManager = HttpDnsManager.getInstance()

    private var reporter: EventReporter? = null

    override fun lookup(hostname: String): List<InetAddress> {

        val startTime = System.currentTimeMillis()

        var result: List<InetAddress>? = null

        try {
            var hostIps = httpDns.getIpsFromCache(hostname, true)

            if (hostIps.isNullOrEmpty()) {
                hostIps = httpDns.getIpsFromService(hostname)
            }

            if (hostIps.isNullOrEmpty()) {// 如果请求ip失败或者ip列表为空，则使用系统DNS
                result = Dns.SYSTEM.lookup(hostname)

                val timeCost = (System.currentTimeMillis() - startTime)
                reporter?.report("dnsTimeV1", mapOf("time" to timeCost.toString()))
                reporter?.report("dnsInfo", mapOf("type" to "success", "from" to "system", "idList" to result.toString()))
                return result
            }

            // 解析IP
            val idList: MutableList<InetAddress> = ArrayList()
            // Each string goes to InetAddress.getByName. A string that is not a literal address
            // may cause a platform lookup, and any failure sends the whole lookup to the catch
            // block.
            for (ip: String in hostIps) {
                idList.add(InetAddress.getByName(ip))
            }

            result = if (idList.isEmpty()) Dns.SYSTEM.lookup(hostname) else idList

            val timeCost = (System.currentTimeMillis() - startTime)
            reporter?.report("dnsTimeV1", mapOf("time" to timeCost.toString()))
            reporter?.report("dnsInfo", mapOf("type" to "success", "from" to "ali", "idList" to result.toString()))

        } catch (ignore: Exception) {
            // This platform lookup is not guarded, so an UnknownHostException thrown here
            // propagates to the caller and no report is sent.
            result = Dns.SYSTEM.lookup(hostname)

            val timeCost = (System.currentTimeMillis() - startTime)
            reporter?.report("dnsTimeV1", mapOf("time" to timeCost.toString()))
            reporter?.report("dnsInfo", mapOf("type" to "success", "from" to "system", "idList" to result.toString()))
        }

        return result
    }

    companion object {
        private var instance: HttpDnsResolver? = null

        private val lock = Any()

        fun obtain(): HttpDnsResolver? {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = HttpDnsResolver()
                    }

                }
            }
            return instance
        }
    }


    /**
     * Replaces the reporter for every user of the shared instance. Passing null turns reporting
     * off.
     */
    fun setReporter(reporter: EventReporter?) {
        this.reporter = reporter
    }
}
