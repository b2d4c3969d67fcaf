/*
 * Holds one conversation entry together with its member's id, nickname and avatar.
 */
package live.customer

data class CustomerInfo(
    val conversationId: String,
    val desc: String,
    val startDesc: String,
    val memberId: String,
    val memberNickname: String,// 昵称
    val memberAvatar: String// 头像
){
    /**
     * Both "" and "0" count as invalid, so only a real conversation id passes.
     */
    fun isValid(): Boolean{
        if(conversationId.isNotEmpty() && conversationId != "0"){
            return true
        }
        return false
    }
}
