/*
 * Carries a login outcome; by default it is a failure with no data and no error message.
 */
package login

import com.jalralio.feature.login.base.base.AuthBean

data class LoginAuthResult(
    val isSuccess: Boolean = false,
    val data: AuthBean? = null,
    val error: String? = null
)
