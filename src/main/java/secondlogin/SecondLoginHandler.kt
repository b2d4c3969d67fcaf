/*
 * Implements AuthLauncher by registering an observer on EmailLoginHolder and then starting
 * EmailLoginActivity. When the observer receives an AuthBean, it forwards the bean as a success; a
 * null bean becomes error code 2 with no message.
 */
package secondlogin

import android.content.Intent
import androidx.activity.ComponentActivity
import auth.AuthCallback
import auth.AuthLauncher
import com.jalralio.feature.login.base.base.AuthBean
import com.jalralio.feature.login.email.activity.EmailLoginActivity
import feature.login.email.EmailLoginHolder

/**
 * Sign-in by e-mail: opens the e-mail screen and reports the account its code signs in to.
 */
class SecondLoginHandler : AuthLauncher {

    override fun launch(activity: ComponentActivity, callback: AuthCallback?) {
        // The observer is set before startActivity, so it is already in place when the e-mail
        // screen reports back.
        EmailLoginHolder.setObserver(object : auth.callback.AuthCallback {
            override fun onAuth(bean: AuthBean?) {
                if (bean != null) {
                    callback?.onSuccess(bean)
                } else {
                    callback?.onError(2, null)
                }
            }
        })
        activity.startActivity(Intent(activity, EmailLoginActivity::class.java))
    }
}
