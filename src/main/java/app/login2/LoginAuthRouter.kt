/*
 * Forwards authentication results to a single registered observer and exposes the Koin modules
 * listed in interceptors.
 */
package app.login2

import app.auth.bridge.AuthCallback
import org.koin.core.module.Module as KoinModule
import app.log4.LogFacade
import app.log4.Logger
import di3.module as wealthDiModule
import com.jalralio.feature.login.base.base.AuthBean

/**
 * 登录鉴权路由
 */
object LoginAuthRouter : AuthCallback {
    private val TAG = LoginAuthRouter::class.java.simpleName
    /**
     * Only one observer is kept: registering again replaces the previous one, and a result that
     * arrives while none is registered is dropped.
     */
    private var observer: AuthCallback? = null
    private val logger: Logger = LogFacade.forTag("feature:login:login-phone")

    val interceptors: Array<KoinModule> = arrayOf(
        wealthDiModule,
    )

    // Hands the result to the registered observer once, then forgets it
    override fun onAuth(authBean: AuthBean?) {
        observer?.onAuth(authBean)
        observer = null
    }

    fun registerObserver(observer: AuthCallback) {
        this.observer = observer
    }
}
