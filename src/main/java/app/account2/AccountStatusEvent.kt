/*
 * Event reporting whether a user is logged in, with a uid that may be null.
 */
package app.account2

import app.base.BaseEvent

class AccountStatusEvent(
    val uid: String?,
    val isLoggedIn: Boolean
) : BaseEvent()
