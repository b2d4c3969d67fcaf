package app.network4

import app.login3.LoginClientFactory
import com.obrovan.base.network.service.auth.TokenState
import okhttp3.Authenticator

// OkHttp 网络栈
abstract class BaseAuthenticator(
    val tokenProvider: LoginClientFactory
) : Authenticator {
    /**
     * Takes a possibly null current token and may return no TokenState.
     */
    abstract fun refreshToken(token: String?): TokenState?
    abstract fun getCurrentToken(): String?
    abstract fun clearToken()
}
