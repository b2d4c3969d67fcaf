/*
 * Mutable Serializable holder for two optional FriendMember objects, an optional FriendGift and
 * display text. Its fields start empty or null and are filled in after construction.
 */
package com.cynovo.jalralio.data.relation.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class LiveAddFriendBean : Serializable {

    var type: String? = null
    var title: String = ""
    var desc: String = ""
    var action_desc: String = ""
    var left_member: FriendMember? = null
    var right_member: FriendMember? = null
    var gift: FriendGift? = null
    /**
     * fixme 发起或回应的最后限制
     */
    var response_waiting_timestamp: Long = 0L

    /**
     * Prints response_waiting_timestamp under the label show_time and leaves out desc and
     * action_desc.
     */
    override fun toString(): String {
        return "LiveAddFriendBean{type:$type,left_member:$left_member,right_member:$right_member,gift:$gift,title:$title," +
                "show_time:$response_waiting_timestamp}"
    }

}
