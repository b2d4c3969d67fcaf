/*
 * Implements GiftWallRepo on top of MemberApi. sendGift reports whether the request succeeded.
 * getGiftWallData flattens the member, gift wall and photo gallery sections into one GiftWallData.
 * Missing fields become empty strings, zero counts or empty lists.
 */
package app.member.repo

import app.community.GiftWallData
import app.community.GiftWallItemData
import app.community.PhotoGalleryItem

class GiftWallRepoImpl(private val api: MemberApi) : GiftWallRepo {

    /**
     * True only when the API returns a non-null, successful response.
     */
    override suspend fun sendGift(memberId: String, gifId: Int): Boolean {
        val response = api.sendGift(memberId,gifId).await()
        return (response != null && response.isSuccess)
    }

    override suspend fun getGiftWallData(memberId: String): GiftWallData? {
        val response = api.getGiftWall(memberId).await()
        return if (response != null && response.isSuccess){
            // A successful response with null data still yields null through the safe call.
            response.data?.run { GiftWallData(
                memberId = this?.member?.id ?: "",
                memberNickname = this?.member?.nickname ?: "",
                memberAvatar = this?.member?.avatar_url ?: "",
                giftWallCount = this?.gift_wall?.collect_count ?: 0,
                giftWallList = this?.gift_wall?.list?.map { gift ->
                    GiftWallItemData( gift.id,gift.icon ?: "", gift.name ?: "",
                        gift.status,gift.current, gift.price,gift.level_icon ?: "",gift.background_url ?: "", gift.background_back_url ?: "")
                } ?: emptyList(),
                photoGalleryCount = this?.photo_gallery?.collect_count ?: 0,
                photoGalleryList = this?.photo_gallery?.list?.map { photo ->
                    PhotoGalleryItem( photo.id, photo.icon ?: "", photo.name ?: "", photo.status, photo.current,photo.total)
                } ?: emptyList(),
                ruleUrl = this?.rule_url ?: ""
            )}
        } else{
            // Both a null response and an unsuccessful one end up here.
            null
        }
    }
}
