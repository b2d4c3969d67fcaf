/*
 * Describes the scene a gift is sent in as a Serializable set of ids and options. Its checks pair
 * a scene type with the id that type needs.
 */
package app.gift.model

import java.io.Serializable

data class GiftScene(
    var sceneId: String = "", // 场景ID
    var sceneType: String = "", // 送礼类型
    var recomId: String = "",
    var pageFrom: String = "", //路由页
    var liveId: String = "",
    var mode: String? = "", // 场景模式
    var cupidId: String? = "",
    var chatRoomId: String? = "",
    var showChangeMember: Boolean = true,  // 是否展示切换收礼人选择
    var receptionType: String? = null, // 接待类型
    var defaultTab: String? = null, // 礼物面板默认Tab
    var familyId: String? = null,   // 家族ID，家族/群组送礼用到
    var targetId: String? = null,   // 聊一聊送礼用到
    var avatarUrl: String? = null,
    var chatId: String? = null,
) : Serializable {

    // targetId不为空，即为聊一聊送礼
    val isConversationWithTarget: Boolean get() {
        // Both conditions must hold, so a conversation scene with a null or empty targetId yields
        // false.
        return sceneType == "conversation" && !targetId.isNullOrEmpty()
    }

    // familyId不为空，即为家族群送礼
    val isFamilyWithId: Boolean get() {
        return sceneType == "family" && !familyId.isNullOrEmpty()
    }

    // familyId不为空，即为群组送礼
    val isGroupWithId: Boolean get() {
        // Group scenes also use familyId, so a group's id is read from that field.
        return sceneType == "group" && !familyId.isNullOrEmpty()
    }
}

fun GiftScene.isProfileOrConversation(): Boolean {
    return "profile" == sceneType || "conversation" == sceneType
}
