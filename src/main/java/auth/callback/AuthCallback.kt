/*
 * Declares a single callback that receives an optional authentication bean.
 */
package auth.callback

import com.jalralio.feature.login.base.base.AuthBean

interface AuthCallback {
    fun onAuth(bean: AuthBean?)
}
