/*
 * Runs a Facebook login through the SDK's login manager, reports the outcome to a LoadCallback and
 * sends timing metrics to Analytics. loginWithFacebook records a start time, replaces any callback
 * registered on the shared callback manager, then starts the login. On success it either hands the
 * token straight back or first fetches the user's profile with a graph "me" request. Each outcome
 * path calls the callback and tracks a "facebook_auth" monitor event, with status "0" for success
 * and "1" for cancel or failure. All logins and logOut share one callback manager, so a new
 * registration replaces the previous one.
 */
package auth.facebook

import android.os.Bundle
import android.os.SystemClock
import androidx.activity.ComponentActivity
import app.callback3.LoadCallback
import auth.result.AuthResult
import com.facebook.AccessToken as a_2
import com.facebook.CallbackManager as l_2
import com.facebook.FacebookCallback as m_2
import com.facebook.GraphRequest as z_2
import com.facebook.FacebookException
import com.facebook.login.LoginResult as A_2
import com.facebook.login.LoginManager as y_2
import app.login5.LoginFeature
import ze.Analytics

object FacebookLoginHelper {
    private val tag: String = FacebookLoginHelper::class.java.getSimpleName()

    /**
     * Created once when the object initializes and reused by every login, so only the most
     * recently registered callback receives results.
     */
    private val callbackManager: l_2 = l_2.Factory.create()

    private val READ_PERMISSIONS: List<String> = listOf("public_profile")

    /**
     * Fetches the SDK singleton on each access instead of holding it in a field.
     */
    private val loginManager: y_2
        get() = y_2.getInstance()

    fun loginWithFacebook(
        activity: ComponentActivity,
        isNeedUserInfo: Boolean,
        callback: LoadCallback
    ) {
        // Monotonic clock that ignores wall-clock changes; every "cost" value below is measured
        // from this start time.
        val facebookStartTime = SystemClock.elapsedRealtime()

        // Dropping the earlier registration first keeps a previous login's callback from also
        // receiving this login's result.
        unregisterCallback()
        loginManager.registerCallback(callbackManager,
            object : m_2<A_2> {
                override fun onSuccess(result: A_2) {
                    try {
                        val accessToken = result.accessToken
                        // With user info requested, the result arrives later from an asynchronous
                        // graph call; otherwise the token is delivered right away.
                        if (isNeedUserInfo) {
                            requestUserInfo(
                                accessToken, facebookStartTime, callback
                            )
                        } else {
                            deliverAccessToken(
                                accessToken, facebookStartTime, callback
                            )
                        }
                    } catch (ex: Exception) {
                        // Exceptions from either branch land here, including one thrown by the
                        // caller's onSuccess in the direct-delivery path, which then also gets
                        // onError.
                        callback.onError(ex)
                        Analytics.getInstance().trackApmMonitor("auth_sdk", "facebook_auth", "1") {
                            put(
                                "cost",
                                ((SystemClock.elapsedRealtime() - facebookStartTime).toString())
                            )
                            put("message", ex.message ?: "")
                            val stacktraceString =
                                ex.stackTraceToString()
                            // Long traces are cut to 1000 characters plus a marker; a
                            // 2500-character trace becomes 1000 characters plus "\ntoo_long", 1009
                            // in all.
                            put(
                                "stacktrace",
                                if ((stacktraceString.length > 1000)) stacktraceString.substring(
                                    0,
                                    1000
                                ) + "\ntoo_long" else stacktraceString
                            )
                        }
                    }
                }

                override fun onCancel() {
                    LoginFeature.getFeature().debug(tag, "FacebookCallback::onCancel()")
                    // A cancelled login reaches the caller as an error, not as a separate outcome.
                    callback.onError(RuntimeException("Facebook login Cancelled"))
                    Analytics.getInstance().trackApmMonitor("auth_sdk", "facebook_auth", "1") {
                        put(
                            "cost",
                            ((SystemClock.elapsedRealtime() - facebookStartTime).toString())
                        )
                        put("message", "canceled")
                    }
                }

                override fun onError(error: FacebookException) {
                    // The caller is notified before logging and analytics, and the surrounding try
                    // swallows analytics failures, so the reported result never depends on them.
                    callback.onError(error)
                    LoginFeature.getFeature()
                        .debug(tag, "facebook login onError :: " + error.message + " ")
                    try {
                        Analytics.getInstance().trackApmMonitor("auth_sdk", "facebook_auth", "1") {
                            put(
                                "cost",
                                ((SystemClock.elapsedRealtime() - facebookStartTime).toString())
                            )
                            put("message", error.message ?: "")
                            val stacktraceString =
                                error.stackTraceToString()
                            put(
                                "stacktrace",
                                if ((stacktraceString.length > 1000)) stacktraceString.substring(
                                    0,
                                    1000
                                ) + "\ntoo_long" else stacktraceString
                            )
                        }
                    } catch (ex: Exception) { /*ignore*/
                    }
                }
            })

        // Starts the login flow; the result comes back through the callback registered above.
        loginManager.logIn(activity, callbackManager, READ_PERMISSIONS)
    }

    fun logOut() {
        // Unregistering before logging out stops an unfinished login from reporting to a stale
        // callback.
        unregisterCallback()
        loginManager.logOut()
    }

    fun unregisterCallback() {
        loginManager.unregisterCallback(callbackManager)
    }

    /**
     * Requests the user's profile from the graph API, then delivers the token with the user's name.
     */
    private fun requestUserInfo(
        accessToken: a_2,
        facebookStartTime: Long,
        callback: LoadCallback
    ) {
        val request =
            z_2.newMeRequest(
                accessToken
            ) { jsonObject, response ->
                if (response?.error != null) {
                    // Prefers the SDK's own exception and falls back to wrapping the error message
                    // when none is attached.
                    callback.onError(response.error?.exception ?: FacebookException(response.error?.errorMessage))
                    LoginFeature.getFeature()
                        .debug(tag, "grabUserInfo error = " + response.error?.errorMessage)
                    Analytics.getInstance().trackApmMonitor("auth_sdk", "facebook_auth", "1") {
                        put(
                            "cost",
                            ((SystemClock.elapsedRealtime() - facebookStartTime).toString())
                        )
                        put(
                            "message",
                            response.error?.errorMessage ?: ""
                        )
                        put(
                            "grabUserInfo",
                            response.error?.errorMessage ?: ""
                        )
                    }
                } else {
                    // A null response object yields a null name, which becomes an empty string
                    // when the session is built.
                    val name = jsonObject?.optString("name")
                    LoginFeature.getFeature()
                        .debug(tag, "grabUserInfo response = " + response?.rawResponse)
                    // Cost is taken before the caller's onSuccess runs, so time spent in the
                    // callback is not counted.
                    val cost = SystemClock.elapsedRealtime() - facebookStartTime
                    val userId = accessToken.userId
                    val accToken = accessToken.token
                    callback.onSuccess(AuthResult.UserSession(userId, accToken, name ?: ""))
                    Analytics.getInstance().trackApmMonitor("auth_sdk", "facebook_auth", "0") {
                        put(
                            "cost",
                            cost.toString()
                        )
                        put("message", "success")
                        put(
                            "uid",
                            userId
                        )
                    }
                }
            }
        val parameters = Bundle()
        // Several fields are requested, but only "name" is read from the response.
        parameters.putString("fields", "picture,name,id,email")
        request.parameters = parameters
        // Returns right away; the lambda above runs once the graph response arrives.
        request.executeAsync()
    }

    /**
     * deliver AccessToken result for all
     */
    private fun deliverAccessToken(
        accessToken: a_2,
        facebookStartTime: Long,
        callback: LoadCallback
    ) {
        // Same success event as the profile path, but with an empty display name because no
        // profile is fetched.
        val cost = SystemClock.elapsedRealtime() - facebookStartTime
        val userId = accessToken.userId
        val accToken = accessToken.token
        callback.onSuccess(AuthResult.UserSession(userId, accToken, ""))
        Analytics.getInstance().trackApmMonitor("auth_sdk", "facebook_auth", "0") {
            put(
                "cost",
                cost.toString()
            )
            put("message", "success")
            put(
                "uid",
                accessToken.userId
            )
        }
    }
}
