/*
 * Runs Google sign-in inside the activity's lifecycleScope, so the work is cancelled if that
 * lifecycle is destroyed. It first fetches a nonce from AuthApi, then passes that nonce to
 * GoogleServicesChecker.login; a successful AuthResult goes on to AuthRequester for
 * authentication. Every outcome measures the elapsed time from one shared start timestamp and
 * reports it to Analytics under "auth_sdk"/"google_auth", with status "1" for failure and "0" for
 * success. Each failure reaches the caller through callback.onError with error code 0, and a null
 * callback only skips that notification.
 */
package login3

import analytics.Analytics
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.callback3.LoadCallback
import app.login.google.GoogleServicesChecker
import auth.AuthCallback
import auth.AuthLauncher
import auth.result.AuthResult
import auth3.AuthApi
import com.obrovan.base.network.legacy.ApiService
import kotlinx.coroutines.launch
import push.PushModule
import text.isNullOrEmpty

class GoogleLoginHandler : AuthLauncher {
    private val TAG = GoogleLoginHandler::class.java.simpleName

    override fun launch(activity: ComponentActivity, callback: AuthCallback?) {
        activity.lifecycleScope.launch {
            // elapsedRealtime is monotonic, so each cost covers both the nonce request and the
            // Google flow even if the wall clock changes.
            val start = SystemClock.elapsedRealtime()
            var nonce = ""
            val result = ApiService.createService(AuthApi::class.java).getGoogleNonce().await(showErrorToast = false)
            // A null response, an unsuccessful response or missing data all leave the nonce empty,
            // which sends control into the failure branch below.
            if (result?.isSuccess == true) nonce = result.data?.nonce ?: ""
            PushModule.logger.d(TAG, "login :: getNonce nonce = $nonce")
            if (nonce.isNullOrEmpty()) {
                val cost = SystemClock.elapsedRealtime() - start
                val e = RuntimeException("nonce get fail or empty ")
                callback?.onError(errorCode = 0, e = e)
                Analytics.instance().trackApmMonitor("auth_sdk", "google_auth", "1") {
                    put("cost", cost.toString())
                    put("message", e.message ?: "")
                    val s = e.stackTraceToString()
                    // Caps the reported trace, so a 2500-character trace is sent as its first 1000
                    // characters plus "\ntoo_long".
                    put("stacktrace", if (s.length > 1000) s.substring(0, 1000) + "\ntoo_long" else s)
                }
                // Stops here so the Google login is never started without a nonce.
                return@launch
            }

            GoogleServicesChecker.login(
                activity, nonce,
                object : LoadCallback {
                    override fun onError(e: Throwable) {
                        val cost = SystemClock.elapsedRealtime() - start
                        callback?.onError(errorCode = 0, e = e)
                        Analytics.instance().trackApmMonitor("auth_sdk",
                            "google_auth", "1") {
                            put("cost", cost.toString())
                            put("message", e?.message ?: "")
                            val s = e?.stackTraceToString() ?: ""
                            put("stacktrace", if (s.length > 1000) s.substring(0, 1000) + "\ntoo_long" else s)
                        }
                    }

                    override fun onSuccess(authBean: AuthResult) {
                        val cost = SystemClock.elapsedRealtime() - start
                        // Authentication is handed off before the success metric is recorded; that
                        // metric records only the time until the Google result arrived.
                        handleAuthBean(authBean, callback)
                        Analytics.instance().trackApmMonitor("auth_sdk",
                            "google_auth", "0") {
                            put("cost", cost.toString())
                            put("message", "success")
                        }
                    }
                })
        }
    }

    private fun handleAuthBean(authBean: AuthResult, callback: AuthCallback?) {
        // Creates a fresh AuthRequester for each sign-in and passes the caller's callback on to
        // it.
        AuthRequester().authenticate(authBean, callback)
    }

}
