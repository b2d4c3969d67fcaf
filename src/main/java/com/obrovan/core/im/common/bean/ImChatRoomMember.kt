/*
 * Holds one chat room member's profile, presence, mute and level state as a plain JsonBean with no
 * logic; every field is mutable and starts null, zero or false until filled.
 */
package com.obrovan.core.im.common.bean

import json.JsonBean

class ImChatRoomMember : JsonBean() {
    var avatar: String? = null
    var nick: String? = null
    var account: String? = null
    var type: String? = null
    var enterTime: Long = 0
    var updateTime: Long = 0
    var isOnline: Boolean = false
    /**
     * Both keys and values may be null, and the map itself is null unless set.
     */
    var extension: Map<String?, Any?>? = null

    /**
     * 是否禁言
     */
    var isMuted: Boolean = false

    /**
     * 临时禁言
     */
    var isTempMuted: Boolean = false

    /**
     * 临时禁言有效期
     */
    var tempMuteDuration: Long = 0

    var isvarid: Boolean = false

    /**
     * 聊天室内的用户等级
     */
    var memberLevel = 0

    var inBlackList = false

    var roomId: String? = null
}
