/*
 * Singleton auth callback that forwards one result to the last observer set through setObserver,
 * then forgets that observer, so each registration gets at most one onAuth call.
 */
package feature.login.email

import app.log4.LogFacade
import auth.callback.AuthCallback
import com.jalralio.feature.login.base.base.AuthBean
import di.module.addFriendModule

object EmailLoginHolder : AuthCallback {
    private val tag = EmailLoginHolder::class.java.simpleName
    private val logger = LogFacade.forTag("feature:login:login-email")

    val helpers = arrayOf(
        addFriendModule
    )

    private var observer: AuthCallback? = null
    fun setObserver(observer: AuthCallback) {
        this.observer = observer
    }

    override fun onAuth(result: AuthBean?) {
        observer?.onAuth(result)
        // Any later onAuth is dropped until setObserver is called again.
        observer = null
    }
}
