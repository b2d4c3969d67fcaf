/*
 * Models a button shown with a room-entry message. The integer button_type selects its kind, and
 * the boolean getters test it against the fixed codes 1 to 5. toEnterRoomBtn builds an instance
 * from a loosely typed map.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep

@Keep
class EnterRoomBtn {
    var button_content: String? = null
    var button_type = 0
    var greet_content: String? = null
    var target_id: String? = null

    val isWelcomeStranger: Boolean get() = button_type == 1

    val isWelcomeMember: Boolean get() = button_type == 2

    val isReplyTa: Boolean get() = button_type == 3

    val isJoinTeam: Boolean get() = button_type == 4

    val isSignIn: Boolean get() = button_type == 5

    /**
     * True for codes 3, 4 and 5; the welcome codes 1 and 2 are not counted.
     */
    val isSystem: Boolean
        get() = isReplyTa || isSignIn || isJoinTeam


    companion object {
        fun toEnterRoomBtn(map: HashMap<*, *>?): EnterRoomBtn? {
            if (map == null) {
                return null
            }
            val enterRoomBtn = EnterRoomBtn()
            enterRoomBtn.button_type =
                map["button_type"]?.toString()?.toInt() ?: 0
            enterRoomBtn.button_content = map["button_content"]?.toString()
            enterRoomBtn.greet_content = map["greet_content"]?.toString()
            enterRoomBtn.target_id = map["target_id"]?.toString()
            return enterRoomBtn
        }
    }
}
