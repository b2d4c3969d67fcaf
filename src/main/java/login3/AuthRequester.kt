/*
 * Sends a Google sign-in result to the server through AuthApi and reports the outcome to an
 * optional callback. The AuthResult subtype picks the endpoint: an ID token or an auth code. A
 * UserSession sends nothing and never calls back. Server responses, server errors and transport
 * failures map to onSuccess or to onError with code 0.
 */
package login3

import auth.AuthCallback
import auth3.AuthApi
import auth.result.AuthResult
import com.obrovan.base.network.legacy.ApiService
import com.jalralio.feature.login.base.base.AuthBean
import app.network5.enqueueResponseBase

class AuthRequester {

    fun authenticate(authBean: AuthResult, callback: AuthCallback?) {
        // A new service instance is created for every call.
        val api = ApiService.createService(AuthApi::class.java)
        when (authBean) {
            is AuthResult.IdTokenAuth -> {
                // A missing extra is sent as an empty string.
                api.loginWithGoogleIdToken(authBean.idToken, authBean.extra ?: "").enqueueResponseBase {
                    onResponse { _, result ->
                        callback?.onSuccess(result!!)
                    }

                    onError { _, result ->
                        callback?.onError(0, RuntimeException(result?.error))
                    }

                    onFailure { _, throwable ->
                        callback?.onError(0, throwable)
                    }
                }
            }

            is AuthResult.AuthCodeAuth -> {
                // This branch mirrors the ID token branch with the same callback mapping.
                api.loginWithGoogleCode(authBean.id, authBean.authCode).enqueueResponseBase {
                    onResponse { _, result ->
                        callback?.onSuccess(result!!)
                    }

                    onError { _, result ->
                        callback?.onError(0, RuntimeException(result?.error))
                    }

                    onFailure { _, throwable ->
                        callback?.onError(0, throwable)
                    }
                }
            }

            is AuthResult.UserSession -> Unit
        }
    }
}
