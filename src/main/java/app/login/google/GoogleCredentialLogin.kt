/*
 * Signs a user in with Google through a credential manager and hands the resulting ID token to a
 * LoadCallback, falling back to GoogleSignInLogin.launchSignIn when the credential provider is
 * misconfigured or unsupported. login builds the request inside the activity's lifecycle scope,
 * stores the manager it creates in the shared credentialManager field, and passes the response to
 * handleCredentialResponse, which ends in a single onSuccess or onError. loginOut reuses that same
 * field. It creates a manager only when none exists yet and Google services report as available,
 * then clears stored credential state on the IO dispatcher.
 */
package app.login.google

import androidx.credentials.CustomCredential as N_2
import androidx.credentials.GetCredentialRequest as O_2
import androidx.credentials.GetCredentialResponse as P_2
import androidx.credentials.ClearCredentialStateRequest as a_2
import androidx.credentials.CredentialManagerStandIn as j_2
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.lifecycle.lifecycleScope
import app.callback3.LoadCallback
import auth.result.AuthResult
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.login5.LoginFeature
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption as b_2
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential as c_2

internal object GoogleCredentialLogin {
    private val TAG = GoogleCredentialLogin::class.java.simpleName
    /**
     * Shared by login and loginOut. Each login call replaces it, and loginOut creates one only
     * while it is still null.
     */
    private var credentialManager: j_2? = null
    /**
     *  <h3>通过 CredentialManager 接口拉起登录流程</h3>
     *  如果 Credential Manager 配置异常或不被支持，则兜底走 GoogleSignIn 流程
     */
    fun login(activity: ComponentActivity, loginHint: String?, authCallback: LoadCallback) {
        activity.lifecycleScope.launch {
            try {
                credentialManager = j_2.create(activity)
                val googleIdOption =
                    b_2.Builder(GoogleServicesChecker.serverClientId ?: "").apply {
                        // A non-empty loginHint is set as the option's nonce. A null or empty hint
                        // leaves the nonce unset.
                        loginHint?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            setNonce(it)
                        }
                    }.build()
                val request = O_2.Builder().addCredentialOption(googleIdOption).build()
                // login returns as soon as the coroutine is launched, so every outcome reaches
                // authCallback later, from inside this block.
                val result =
                    credentialManager!!.getCredential(
                        activity, request
                    )
                handleCredentialResponse(result, loginHint, authCallback)
            } catch (e: Exception) {
                // Only these four provider-configuration and unsupported exception types switch to
                // the legacy sign-in. Every other exception goes straight to onError, including
                // one thrown by the callback's onSuccess inside handleCredentialResponse.
                if (e is GetCredentialProviderConfigurationException ||
                    e is CreateCredentialProviderConfigurationException ||
                    e is GetCredentialUnsupportedException ||
                    e is CreateCredentialUnsupportedException
                ) {
                    GoogleSignInLogin.launchSignIn(activity, authCallback)
                } else {
                    authCallback.onError(e)
                }
            }
        }
    }
    /**
     * Success needs a CustomCredential whose type equals the Google ID token credential type
     * string. A parse failure is reported with its GoogleIdTokenParsingException, and any other
     * credential or type gets a RuntimeException.
     */
    private fun handleCredentialResponse(result: P_2, loginHint: String?, authCallback: LoadCallback) {
        when (val credential = result.credential) {
            is N_2 -> {
                val type = credential.type
                when (type) {
                    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                        try {
                            val googleIdTokenCredential =
                                c_2.createFrom(credential.data)
                            val idToken = googleIdTokenCredential.idToken
                            // The same loginHint that was sent as the nonce is returned in the
                            // result next to the token.
                            authCallback.onSuccess(AuthResult.IdTokenAuth(idToken, loginHint))
                        } catch (e: GoogleIdTokenParsingException) {
                            authCallback.onError(e)
                        }
                    }
                    else -> {
                        // Catch any unrecognized custom credential type here.
                        authCallback.onError(RuntimeException("Unexpected type of credential"))
                    }
                }
            }
            else -> {
                // Catch any unrecognized credential type here.
                authCallback.onError(RuntimeException("Unexpected type of credential"))
            }
        }
    }

    fun loginOut(context: Context?) {
        // Runs on GlobalScope rather than an activity scope, so clearing outlives the caller, and
        // loginOut returns before it finishes.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // With no manager yet, clearing needs a non-null context and available Google
                // services, or nothing happens. An existing manager is cleared without that check.
                if (credentialManager == null) {
                    if (context != null && GoogleServicesChecker.isAvailable(context)) {
                        credentialManager = j_2.create(context)
                        LoginFeature.logger.d(TAG, "GoogleLoginManager loginOut $credentialManager")
                        credentialManager?.clearCredentialState(a_2())
                    }
                } else {
                    credentialManager?.clearCredentialState(a_2())
                }
            } catch (e: Exception) {
                // Failures are only logged, and the caller gets no signal.
                LoginFeature.logger.d(TAG, "GoogleCredentialLogin login out exception ${e.javaClass.simpleName} :: ${e.message}")
            }
        }
    }
}
