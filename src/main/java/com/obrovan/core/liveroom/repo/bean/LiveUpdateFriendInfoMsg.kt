package com.obrovan.core.liveroom.repo.bean

/**
 * UPDATE_FRIEND_INFO: a friend relation was added or dropped.
 */
class LiveUpdateFriendInfoMsg : AbsControlMsg(Type.UPDATE_FRIEND_INFO)
