/*
 * Immutable data for one sent gift, wrapped by SendGiftState.SendGift and ordered by its
 * timestamp.
 */
package gift

data class SendGiftSideState(
    val avatarUrl: String,
    val fromNickName: String,
    val sendToNickName: String,
    val giftIconUrl: String,
    val count: Int,
    val luckyGoldAdd: Int,
    val luckyGoldBgType: Int,
    val timestamp: Long,
)
