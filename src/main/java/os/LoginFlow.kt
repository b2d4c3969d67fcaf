/*
 * Runs a two-step Facebook login: the platform login on the given activity comes first, then the
 * returned session goes to ApiAuthRequester for the server step. One callback receives the result
 * of either step, so the API call starts only after the platform login succeeds.
 */
package os

import auth.AuthCallback
import auth.AuthLauncher
import androidx.activity.ComponentActivity
import feature.login.FacebookLoginHolder
import auth.result.AuthResult
import app.callback3.LoadCallback
import auth.facebook.FacebookLoginHelper

class LoginFlow : AuthLauncher {
    private val tag: String = LoginFlow::class.java.simpleName

    override fun launch(activity: ComponentActivity, callback: AuthCallback?) {
        FacebookLoginHolder.facebookLogger.debug(tag, "login :: ...")
        FacebookLoginHelper.loginWithFacebook(
            activity,
            false,
            object : LoadCallback {
                override fun onSuccess(authBean: AuthResult) {
                    FacebookLoginHolder.facebookLogger.info(tag, "login :: onPlatformAuthSuccess :: authBean = $authBean")
                    // A result that is not a UserSession makes this cast throw.
                    startApiAuth(authBean as AuthResult.UserSession, callback)
                }

                override fun onError(e: Throwable) {
                    FacebookLoginHolder.facebookLogger.error(tag, e, "login :: onPlatformAuthFailed")
                    // A platform failure ends the flow here, and no API request is made.
                    callback?.onError(1, e)
                }
            },
        )
    }

    private fun startApiAuth(authBean: AuthResult.UserSession, callback: AuthCallback?) {
        FacebookLoginHolder.facebookLogger.debug(tag, "startApiAuth :: authBean = $authBean")
        ApiAuthRequester().requestAuth(authBean, callback)
    }
}
