/*
 * Runs the legacy GoogleSignIn flow and reports the account's id and server auth code to a
 * LoadCallback as AuthResult.AuthCodeAuth. launchSignIn first calls initialize, which builds one
 * shared googleSignInClient from GoogleServicesChecker.serverClientId. It then registers a result
 * handler on the activity and launches that client's sign-in intent. signOut uses the same client,
 * so both launching and signing out do nothing while the client has never been built.
 */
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
import app.login5.LoginFeature

/**
 *  调用旧版 GoogleSignIn 进行登录，将授权凭证回调给调用方
 */
internal object GoogleSignInLogin {
    @SuppressLint("StaticFieldLeak")
    private var googleSignInClient: b_2? = null
    private val TAG = GoogleSignInLogin::class.java.simpleName
    /**
     * 初始化GoogleSignInOptions
     */
    private fun initialize(activity: Activity?) {
        val serverClientId: String? = GoogleServicesChecker.serverClientId
        // A null activity also skips building, and googleSignInClient stays null.
        if (serverClientId.isNullOrEmpty() || activity == null) {
            return
        }
        // The client is built only once, so later calls keep the first activity and the first
        // serverClientId even if the id changes afterwards.
        if (googleSignInClient == null) {
            val gso: GoogleSignInOptions =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().requestIdToken(serverClientId)
                    .requestServerAuthCode(serverClientId).requestProfile().build()
            googleSignInClient = GoogleSignIn.getClient(activity, gso)
        }
    }
    /**
     * 旧版Google平台登录入口
     */
    internal fun launchSignIn(activity: ComponentActivity, authCallback: LoadCallback) {
        LoginFeature.logger.d(TAG, "enter GoogleSignInLogin ")
        initialize(activity)
        // resultCode is ignored, and the outcome is decoded from data alone. Any throwable from
        // decoding, the cast or onSuccess itself is logged and passed to onError.
        val resultContract = activity.registerForAuthResult("google-login") { resultCode, data ->
            kotlin.runCatching {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                val signInAccount = task.getResult(ApiException::class.java) as GoogleSignInAccount
                signInAccount.apply {
                    authCallback.onSuccess(
                        AuthResult.AuthCodeAuth(
                            id.orEmpty(),
                            serverAuthCode.orEmpty()
                        )
                    )
                }
            }.exceptionOrNull()?.let { throwable ->
                LoginFeature.logger.error(TAG, throwable, "google login auth fail $throwable")
                authCallback.onError(throwable)
            }
        }
        // When no client was built, no intent is launched, so the registered handler never runs.
        googleSignInClient?.signInIntent?.let { resultContract.launch(it) }
    }

    fun signOut(successCallback: (() -> Unit)? = null) {
        try {
            // The listener calls successCallback whether the sign-out task succeeded or failed. A
            // null client skips both.
            googleSignInClient?.signOut()?.addOnCompleteListener { task ->
                successCallback?.invoke()
            }
        } catch (e: Exception) {
            LoginFeature.logger.d(TAG, "GoogleSignInLogin login out exception ${e.javaClass.simpleName} :: ${e.message}")
        }
    }
}
