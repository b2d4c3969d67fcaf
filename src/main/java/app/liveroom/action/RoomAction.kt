/*
 * Event payload carrying a room action name from the companion constants plus counters; numeric
 * fields default to zero, name to null.
 */
package app.liveroom.action

import app.base.BaseEvent

class RoomAction:BaseEvent(){
    companion object{
        val joinAction: String = "join"

        val exitAction: String = "exit"

        val editAvatarAction: String = "edit_avatar"
    }

    var name:String? = null
    var level = 0
    var count = 0
    var rank =0

    var expireTime: Long = 0

    var type: Int = 0
}
