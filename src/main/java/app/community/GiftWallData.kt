/*
 * Groups a member's gift wall and photo gallery lists with their counts and rule URL.
 */
package app.community

data class GiftWallData(
    val memberId: String,
    val memberNickname: String,
    val memberAvatar: String,
    val giftWallCount: Int,
    val giftWallList: List<GiftWallItemData>,
    val photoGalleryCount: Int,
    val photoGalleryList: List<PhotoGalleryItem>,
    val ruleUrl: String
)
