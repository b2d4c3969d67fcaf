package app.chat.bean

data class ConversationInfoBean(
    val conversationId: String,
    val conversationType: String,
    val rank: Int,
    val targetId: String,
    val nickname: String,
    val age: Int,
    val sex: Int,
    val status: Int,
    val avatarUrl: String,
    val validRound: Int,
    val tags: List<String>,
    val isFirstLevel: Boolean
) {
    fun isSystem() = conversationType == "ctsystem"
    fun isNormal() = conversationType == "ctnormal"
    fun isGroup() = conversationType == "ctgroup" || conversationType == "ctmatchmakergroup"
}
