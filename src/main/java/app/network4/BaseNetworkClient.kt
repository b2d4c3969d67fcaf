/*
 * Base class for network clients. Subclasses supply the OkHttpClient and the base URL. Each
 * instance owns one InspectorInterceptor that collects interceptors and call inspectors and
 * supplies request headers.
 */
package app.network4

import app.config2.NetworkConfig
import app.login3.LoginClientFactory
import app.net.call.CallListener
import net.NetworkInterceptor
import network.inspector.InspectorInterceptor
import network.inspector.NetworkInspector
import okhttp3.OkHttpClient

abstract class BaseNetworkClient(
    val networkConfig: NetworkConfig,
    val tokenProvider: LoginClientFactory
) {
    /**
     * getInterceptorChainBase and getInterceptors both return this same object, one typed as
     * NetworkInspector, so changes made through either one show in the other.
     */
    private val interceptorChain: InspectorInterceptor = InspectorInterceptor()

    abstract fun createHttpClient(): OkHttpClient

    abstract fun getBaseUrl(): String

    fun addInterceptor(decorator: NetworkInterceptor) {
        interceptorChain.addDecorator(decorator)
    }

    fun addInspector(inspector: CallListener) {
        interceptorChain.addInspector(inspector)
    }

    fun getHeaders(): Map<String, String> {
        return interceptorChain.getRequestHeaders()
    }

    fun getInterceptorChainBase(): NetworkInspector? {
        return interceptorChain
    }

    fun getInterceptors(): InspectorInterceptor {
        return interceptorChain
    }

    fun removeInspector(inspector: CallListener) {
        interceptorChain.removeInspector(inspector)
    }
}
