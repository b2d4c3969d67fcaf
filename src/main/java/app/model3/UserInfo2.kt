/*
 * Mutable BaseEvent of nullable user profile fields, all null until set.
 */
package app.model3

import app.base.BaseEvent

class UserInfo2: BaseEvent() {
    var nickname: String? = null
    var avatarUrl: String? = null
    var email: String? = null
    var phone: String? = null
    var token: String? = null
}
