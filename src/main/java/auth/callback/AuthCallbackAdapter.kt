/*
 * Bridges AuthCallback to an optional AuthResultListener, passing every bean, null included, to
 * onSuccess.
 */
package auth.callback

import authresult.AuthResultListener
import com.jalralio.feature.login.base.base.AuthBean

class AuthCallbackAdapter(private val listener: AuthResultListener?) : AuthCallback {

    override fun onAuth(bean: AuthBean?) {
        listener?.onSuccess(bean)
    }
}
