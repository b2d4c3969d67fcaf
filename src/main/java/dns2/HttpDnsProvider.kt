/*
 * Configures the shared HttpDnsManager when constructed, including pre-resolving the host list,
 * and gives OkHttp a resolver backed by it.
 */
package dns2

import android.content.Context
import dns.DnsProvider
import okhttp3.Dns
import report.EventReporter
import httpdns.HttpDnsManager

class HttpDnsProvider(
    private val context: Context,
    private val accountID: String,
    private val accountKeyID: String,
    private val accessKeySecret: String,
    private val dnsList: Array<String>,
    private val reporter: EventReporter?
) : DnsProvider {

    init {

        HttpDnsManager.init(context, accountID, accountKeyID, accessKeySecret)
        HttpDnsManager.setLogEnabled(false)
        HttpDnsManager.setProtocol("https")

        HttpDnsManager.setDnsList(dnsList)
        HttpDnsManager.getInstance().preResolveHosts("1", dnsList)

        HttpDnsManager.setExpiredIpEnabled(false)

    }

    /**
     * Returns the single shared resolver and sets its reporter to this provider's reporter,
     * replacing whatever reporter an earlier provider set.
     */
    override fun getDns(): Dns? {
        return HttpDnsResolver.obtain()?.also {
            it.setReporter(reporter)
        }
    }
}
