/*
 * Holds an effect and friend request popup; only the popup is reassignable.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep
import com.cynovo.jalralio.data.relation.bean.LiveAddFriendBean

@Keep
class MessageAddFriendInfo {
  val effect: BeFriendEffect? = null
  var friend_request_popup: LiveAddFriendBean? = null
}
