/*
 * Holds a single AuthBean in a read-only property and adds no behavior.
 */
package login

import com.jalralio.feature.login.base.base.AuthBean

class AuthWrapper(val bean: AuthBean)
