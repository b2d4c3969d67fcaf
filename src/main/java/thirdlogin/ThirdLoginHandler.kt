/*
 * Bridges phone-number sign-in into the AuthLauncher contract. launch first registers an observer
 * with LoginAuthRouter, then starts PhoneNumberLoginActivity. When the observer is called, it
 * forwards the result to the caller's AuthCallback.
 */
package thirdlogin

import android.content.Intent
import androidx.activity.ComponentActivity
import app.auth.bridge.AuthCallback as AuthObserver
import app.login2.LoginAuthRouter
import auth.AuthCallback
import auth.AuthLauncher
import com.jalralio.feature.login.base.base.AuthBean
import com.jalralio.feature.login.phone.activity.PhoneNumberLoginActivity

/**
 * Sign-in by phone: opens the phone-number screen and reports the account its SMS code signs in to.
 */
class ThirdLoginHandler : AuthLauncher {

    override fun launch(activity: ComponentActivity, callback: AuthCallback?) {
        // Registered before the activity starts, so the observer is already in place when the
        // phone screen begins. A null callback means the outcome is dropped.
        LoginAuthRouter.registerObserver(object : AuthObserver {
            override fun onAuth(b: AuthBean?) {
                if (b != null) {
                    callback?.onSuccess(b)
                } else {
                    // A null AuthBean is reported as an error with code 3 and no further detail.
                    callback?.onError(3, null)
                }
            }
        })
        activity.startActivity(Intent(activity, PhoneNumberLoginActivity::class.java))
    }
}
