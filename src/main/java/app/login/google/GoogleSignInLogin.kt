package app.login.google

import android.annotation.SuppressLint
import android.app.Activity
import androidx.activity.ComponentActivity
import app.callback3.LoadCallback
import auth.result.AuthResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.obrovan.core.login.common.registerForAuthResult
import com.google.android.gms.auth.api.signin.GoogleSignInClient as b_2
import login2.LoginFeature

/**
 *  调用旧版 GoogleSignIn 进行登录，将授权凭证回调给调用方
 */
internal object GoogleSignInLogin {
    /**
     * Suppressed because the client is built from an activity and kept in this object.
     */
    @SuppressLint("StaticFieldLeak")
    private var googleSignInClient: b_2? = null
    private val TAG = GoogleSignInLogin::class.java.simpleName
    /**
     * 初始化GoogleSignInOptions
     */
    private fun initialize(activity: Activity?) {
        val serverClientId: String? = GoogleServicesChecker.serverClientId
        // Returns early without touching any client that already exists.
        if (serverClientId.isNullOrEmpty() || activity == null) {
            return
        }
        // Built once; later changes to serverClientId do not affect the cached client.
        if (googleSignInClient == null) {
            val gso: GoogleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.l)
                    .b().g(serverClientId)
                    .d(serverClientId).e().a()
            googleSignInClient = GoogleSignIn.getClient(activity, gso)
        }
    }
    /**
     * 旧版Google平台登录入口
     */
    internal fun launchSignIn(activity: ComponentActivity, authCallback: LoadCallback) {
        LoginFeature.feature.d(TAG, "enter GoogleSignInLogin ")
        initialize(activity)
        // The result code is ignored; success or failure is judged only from the returned intent.
        val resultContract = activity.registerForAuthResult("google-login") { resultCode, data ->
            kotlin.runCatching {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // Throws on a failed sign-in, which runCatching turns into an onError call.
                val signInAccount = task.n(ApiException::class.java) as GoogleSignInAccount
                signInAccount.apply {
                    // Missing values are passed on as empty strings, never null.
                    authCallback.onSuccess(
                        AuthResult.AuthCodeAuth(
                            k().orEmpty(),
                            s().orEmpty()
                        )
                    )
                }
            }.exceptionOrNull()?.let { throwable ->
                LoginFeature.feature.a(TAG, throwable, "google login auth fail $throwable")
                authCallback.onError(throwable)
            }
        }
        resultContract.a(googleSignInClient?.z())
    }

    /**
     * With no client built yet, nothing happens and the callback never runs.
     */
    fun signOut(successCallback: (() -> Unit)? = null) {
        try {
            googleSignInClient?.h()?.d { task ->
                successCallback?.invoke()
            }
        } catch (e: Exception) {
            LoginFeature.feature.d(TAG, "GoogleSignInLogin login out exception ${e.javaClass.simpleName} :: ${e.message}")
        }
    }
}
