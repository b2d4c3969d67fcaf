package app.account2

import app.base.BaseEvent

/**
 * Posted by AccountManager.removeUser with the uid of the member to remove.
 */
class UidEvent(
    val uid: String
) : BaseEvent()
