package app.network4

import app.login3.LoginClientFactory
import com.obrovan.base.network.service.auth.TokenState
import okhttp3.Authenticator

// OkHttp 网络栈
abstract class BaseAuthenticator(
    val tokenProvider: LoginClientFactory
) : Authenticator {
    /**
     * Refreshes the token; source names who asked, for the listeners.
     */
    abstract fun refreshToken(source: String): TokenState
    abstract fun getCurrentToken(): String?
    abstract fun clearToken()
}
