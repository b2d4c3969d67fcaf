/*
 * Event carrying a login's uid, authId, IM token and a flag for whether the account was newly
 * registered.
 */
package app.account2

import app.base.BaseEvent

data class AccountLoginEvent(
    val uid: String,
    val authId: String,
    val imToken: String,
    // 是否新注册
    val isRegister: Boolean
) : BaseEvent()
