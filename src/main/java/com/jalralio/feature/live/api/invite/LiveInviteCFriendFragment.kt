package com.jalralio.feature.live.api.invite

/**
 * 好友
 */
class LiveInviteCFriendFragment : LiveInviteCFragment() {
}
