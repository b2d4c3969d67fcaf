/*
 * Groups one gallery's identity, counts, status, rewards, gift list and background image URL.
 */
package app.community

data class PhotoGalleryDetail(
    val id: Int,
    val name: String,
    val icon: String,
    val current: Int,
    val total: Int,
    val status: Int,
    val collectMemberCount: Int,
    val rewards: RewardsBean,
    val giftList: List<GiftWallItemData>,
    val backgroundUrl: String
)
