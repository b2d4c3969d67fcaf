/*
 * Gift wall summary holding a collect count, a gift icon and the list of gift items.
 */
package app.model

data class GiftWallBean(
    val collectCount: Int,
    val giftIcon: String,
    val giftList: List<GiftItemBean>
) {

}
