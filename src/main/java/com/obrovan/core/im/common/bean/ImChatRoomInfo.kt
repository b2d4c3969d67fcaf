/*
 * Mutable chat-room description; its nullable Ints keep absent values apart from zero, unlike
 * onlineUserCount, which defaults to 0 when absent.
 */
package com.obrovan.core.im.common.bean

import json.JsonBean

class ImChatRoomInfo : JsonBean() {
    var roomId: String? = null//房间ID
    var queueLevel: Int? = null//优先级别
    var creator: String? = null
    var broadcastUrl//直播推流地址
            : String? = null
    var announcement: String? = null//公告
    var onlineUserCount: Int = 0//在线用户数
    var extension: Map<String, Any>? = null//用户存储额外信息信息
    var varidFlag //当前房间是否有效
            : Int? = null
    var name: String? = null//房间名
    var mute: Int? = null//禁言状态
}
