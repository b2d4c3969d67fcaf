/*
 * Mutable snapshot of a chat room's details in which every field has a default, so an empty
 * instance can be built and filled in later. The validFlag and mute fields are Ints, not Booleans.
 */
package app.im

data class ImRoomInfoBean(
    var roomId: String? = null,                          // 房间ID
    var name: String? = null,                            // 房间名称
    var announcement: String? = null,                          // 房间公告
    var broadcastUrl: String? = null,                          // 广播地址
    var creator: String? = null,                                 // 创建者
    var validFlag: Int = 0,                                     // 是否有效
    var onlineUserCount: Int = 0,                           // 当前在线人数
    var mute: Int = 0,                                    // 是否禁言
    var extension: Map<String, Any?>? = null,                 // 扩展信息
    var queueLevel: Int = 0                                 // 队列等级
)
