/*
 * Sends a user session's id and token to a Facebook auth endpoint through a service built by
 * ApiService, and passes the outcome to an optional AuthCallback. A missing id or token is sent as
 * an empty string, and both server errors and transport failures reach onError with code 1.
 */
package os

import auth.AuthCallback
import com.obrovan.base.network.legacy.ApiService
import feature.login.FacebookLoginHolder
import app.network5.enqueueResponseBase
import app.auth.api.FacebookAuthApi
import auth.result.AuthResult

class ApiAuthRequester {
    private val tag: String = ApiAuthRequester::class.java.simpleName

    fun requestAuth(authBean: AuthResult.UserSession, callback: AuthCallback?) {
        ApiService.createService(FacebookAuthApi::class.java)
            .run {
                val userId = authBean.userId
                val token = authBean.token
                // The auth code is a credential and is kept out of the log
                FacebookLoginHolder.facebookLogger.debug(tag, "facebookAuth :: userId = $userId")
                facebookLogin(userId.orEmpty(), token.orEmpty())
            }
            .enqueueResponseBase {
                onResponse { _, data ->
                    callback?.onSuccess(data!!)
                }
                onError { _, err ->
                    callback?.onError(1, RuntimeException(err?.error))
                }
                onFailure { _, t ->
                    callback?.onError(1, t)
                }
            }
    }
}
