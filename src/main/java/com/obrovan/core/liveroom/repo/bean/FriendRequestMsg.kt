/*
 * Carries a LiveAddFriendState as a control message of type FRIEND_REQUEST.
 */
package com.obrovan.core.liveroom.repo.bean

import relation.live.LiveAddFriendState

class FriendRequestMsg(
        val state: LiveAddFriendState
) : AbsControlMsg(AbsControlMsg.Type.FRIEND_REQUEST)
