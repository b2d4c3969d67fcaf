/*
 * Mutable holder tying a conversation id and flag to the room and to the user's membership in it.
 */
package app.im

class ImSession(
    // 会话的额外信息，可以用于存储自定义数据
    var extra: String? = null,
    // 会话id
    var conversationId: Int = 0,
    // 会话的标志，可以用于存储一些状态信息
    var flag: Int = 0,
    // 会话所在房间信息
    var roomInfo: ImRoomInfoBean? = null,
    // 用户在房间内的信息
    var memberInfo: ImRoomMemberBean? = null,
    // 会话的额外信息，可以用于存储自定义数据
    var extra2: String? = null
)
