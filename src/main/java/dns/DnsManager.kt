/*
 * Process-wide holder of one DnsConfig that builds an HttpDnsProvider when the type is "ali" and
 * hands out its okhttp Dns. It also answers WebViewManager's URL check from the same config.
 * configure must run first: until then requireContext throws, and getDns returns null for any type
 * other than "ali". The Application is held only weakly.
 */
package dns

import android.app.Application
import android.content.Context
import app.webview.WebViewManager
import dns2.HttpDnsProvider
import okhttp3.Dns
import java.lang.ref.WeakReference

object DnsManager : WebViewManager.UrlSecurityCheck {

    private var appRef: WeakReference<Application>? = null
    private var provider: DnsProvider? = null
    private var config: DnsConfig = DnsConfig()

    /**
     * appRef is stored before the provider is built because the HttpDnsProvider constructor
     * receives requireContext(), which would throw otherwise.
     */
    private fun initialize(app: Application, config: DnsConfig) {
        appRef = WeakReference(app)
        this.config = config
        if (config.dnsType == "ali") {
            provider =
                HttpDnsProvider(
                    requireContext(),
                    config.accountID,
                    config.accessKeyID,
                    config.accessKeySecret,
                    config.dnsList,
                    config.callBack,
                )
        }
    }

    fun requireContext(): Context {
        return requireService(appRef?.get())
    }

    fun getDns(): Dns? {
        if (config.dnsType == "ali") {
            return provider?.getDns()
        }
        return null
    }

    /**
     * The lambda edits the existing config object in place, so values set by an earlier call stay
     * unless this lambda overwrites them.
     */
    fun configure(app: Application, init: DnsConfig.() -> Unit) {
        val config = this.config
        config.init()
        initialize(app, config)
    }

    /**
     * Turns a null service, such as a collected or never-set Application, into a RuntimeException
     * naming this manager.
     */
    private fun <T> requireService(service: T?): T {
        return service ?: throw RuntimeException("${DnsManager::class.java.simpleName} has not initialized")
    }

    /** A WebView request to a host of the DNS list is fetched by the app's client, which resolves it by HttpDNS. */
    override fun shouldBlockUrl(uri: String?): Boolean = uri != null && uri in config.dnsList

    /** On while an "ali" provider resolves. */
    override fun isSecurityCheckEnabled(): Boolean = provider != null
}
