package app.login.google

import com.google.android.gms.common.GoogleApiAvailabilityStandIn as g_2
import android.content.Context
import androidx.activity.ComponentActivity
import app.callback3.LoadCallback

/**
 * google service是否可用
 */
internal object GoogleServicesChecker {
    /**
     * The Google server client id, set at start from the setting (AppConfig.getGoogleServerClientId); while it is
     * empty or null the legacy sign-in client is never built.
     */
    var serverClientId: String? = ""
    /**
     * google 是否可用
     */
    fun isAvailable(context: Context) =
        g_2.getInstance().isGooglePlayServicesAvailable(context) == 0
    fun login(activity: ComponentActivity, loginHint: String?, authCallback: LoadCallback) {
        // An unavailable service is reported through the callback rather than thrown.
        if (!isAvailable(activity.applicationContext)) {
            authCallback.onError(RuntimeException("Google services are not available"))
        } else {
            // 通过credential接口发起google登录授权
            GoogleCredentialLogin.login(activity, loginHint, authCallback)
        }
    }
    /**
     * Clears both the credential state and the legacy sign-in session, since either flow may have
     * signed the user in.
     */
    fun logout(activity: Context?) {
        GoogleCredentialLogin.loginOut(activity)
        GoogleSignInLogin.signOut()
    }
}
