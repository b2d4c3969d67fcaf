/*
 * Reports an auth result: an AuthBean, or an error code with an optional cause.
 */
package auth

import com.jalralio.feature.login.base.base.AuthBean

interface AuthCallback {
    fun onSuccess(bean: AuthBean)
    fun onError(errorCode: Int, e: Throwable?)
}
