/*
 * Forwards each onAuth bean to the delegate's onSuccess, and does nothing when the delegate is
 * null.
 */
package app.auth.bridge

import com.jalralio.feature.login.base.base.AuthBean

class AuthCallbackAdapter(val delegate: auth.AuthCallback?) : AuthCallback {
    override fun onAuth(b: AuthBean?) { delegate?.onSuccess(b) }
}
