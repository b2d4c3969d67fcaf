/*
 * A LIVE_FRIEND_LEVEL_UPGRADE control message with an effect id and content text, plus the avatar
 * and nickname of both a target and a member.
 */
package com.obrovan.core.liveroom.repo.bean

/**
 * Only effectId has a default, which is 0. Callers must pass every other field, even if the value
 * is null.
 */
class LiveFriendLevelUpgradeMsg(val effectId: Int =0,
                                val content: String?,
                                val targetAvatar: String?,
                                val targetNickname: String?,
                                val memberAvatar: String?,
                                val memberNickname: String?): AbsControlMsg(Type.LIVE_FRIEND_LEVEL_UPGRADE, null) {


}
