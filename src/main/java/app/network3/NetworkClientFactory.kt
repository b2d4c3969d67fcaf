/*
 * Builds the default authenticator and the default interceptor list for a network client, choosing
 * interceptors from the feature flags in NetworkManager.config. The list grows in a fixed order: a
 * global-headers interceptor, URL replacement, field encryption and host switching, each added
 * only when its flag is enabled. DispatchLoggingInterceptor is always appended last.
 */
package app.network3

import app.auth.TokenAuthenticator
import app.login3.LoginClientFactory
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import app.network4.BaseAuthenticator
import app.network4.BaseNetworkClient
import network.inspector.InspectorInterceptor
import okhttp3.Interceptor

object NetworkClientFactory {
    private val TAG = NetworkClientFactory::class.java.simpleName

    @JvmStatic
    fun createDefaultAuthenticator(
        apiService: BaseNetworkClient,
        tokenProvider: LoginClientFactory
    ): BaseAuthenticator {
        NetworkLoggerHolder.logger.d(TAG, "getDefaultAuthenticator ::")
        return TokenAuthenticator(apiService, tokenProvider)
    }

    @JvmStatic
    fun createDefaultInterceptors(
        dispatcher: InspectorInterceptor,
        apiService: BaseNetworkClient
    ): MutableList<Interceptor> {
        NetworkLoggerHolder.logger.d(TAG, "getDefaultInterceptors ::")
        val interceptorList = mutableListOf<Interceptor>()
        // Flags are read once per call, so a later config change affects only lists built
        // afterwards.
        val features = NetworkManager.config.featureConfig
        val logger = NetworkLoggerHolder.logger
        // At most one headers interceptor is added. interApp selects GlobalHeadersInterceptor, and
        // otherwise SignHeaderInterceptor is used. With globalHeaders disabled, neither is added.
        if (features.globalHeaders.enable) {
            if (features.globalHeaders.interApp) {
                logger.i(TAG, "newInterceptorList :: enable GlobalHeaders internation version")
                interceptorList.add(GlobalHeadersInterceptor(apiService))
            } else {
                logger.i(TAG, "newInterceptorList :: enable GlobalHeaders mainland version")
                interceptorList.add(SignHeaderInterceptor(apiService))
            }
        }

        if (features.urlReplace.enable) {
            logger.i(TAG, "newInterceptorList :: enable UrlReplacement")
            interceptorList.add(UrlReplacementInterceptor())
        }
        if (features.fieldEncryption.enable) {
            logger.i(TAG, "newInterceptorList :: enable FieldEncryption")
            interceptorList.add(EncryptionInterceptor())
        }
        if (features.hostSwitch.enable) {
            logger.i(TAG, "newInterceptorList :: enable HostSwitch")
            interceptorList.add(HostSwitchInterceptor())
        }
        // Added unconditionally, so the list is never empty even with every feature off.
        interceptorList.add(DispatchLoggingInterceptor(dispatcher))
        return interceptorList
    }
}
