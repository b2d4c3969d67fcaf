/*
 * Mutable record of one member inside a chat room, covering identity, display data, status flags
 * and timestamps. Every field defaults to null, false or 0, so a freshly built instance reads as
 * offline, not muted and not valid until it is filled in.
 */
package app.im

import com.obrovan.core.im.common.enums.ImMemberType

/**
 * Because this is a data class, equality and copy cover every field, including updateTime.
 */
data class ImRoomMemberBean(
    var roomId: String? = null,                   // 房间ID
    var account: String? = null,                  // 成员的账户信息
    var type: ImMemberType? = null,                      // 成员类型，例如普通成员、管理员等
    var memberLevel: Int = 0,                      // 成员等级
    var nick: String? = null,                     // 成员昵称
    var avatar: String? = null,                   // 成员头像地址
    var extension: Map<String, Any?>? = null,     // 扩展信息
    var isOnline: Boolean = false,                            // 是否在线
    var inBlackList: Boolean = false,                              // 是否在黑名单中
    var isMuted: Boolean = false,                           // 是否被禁言
    var isValid: Boolean = false,                              // 是否有效
    var enterTime: Long = 0,                                   // 成员加入时间
    var updateTime: Long = 0,                                    // 成员信息更新时间
    var isTempMuted: Boolean = false,                       // 是否被临时禁言
    var tempMuteDuration: Long = 0                          // 临时禁言时长
)
