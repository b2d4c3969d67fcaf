/*
 * Holds one subscription entry: a description, a new-post flag and member details.
 */
package app.community

data class SubscribeInfoBean(
    val desc: String,
    val isNewPost: Boolean,
    val memberId: String,
    val memberNickname: String,
    val memberAvatar: String)
