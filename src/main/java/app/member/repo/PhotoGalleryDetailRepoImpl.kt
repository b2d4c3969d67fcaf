/*
 * Sends gifts and loads a photo gallery's detail through MemberApi, running each ApiCall
 * synchronously with execute(). The detail response is mapped into PhotoGalleryDetail: null
 * strings become empty strings, a null gift list becomes an empty list, and numeric fields are
 * copied unchanged.
 */
package app.member.repo

import app.community.GiftWallItemData
import app.community.PhotoGalleryDetail
import app.community.RewardsBean

class PhotoGalleryDetailRepoImpl(
    private val api: MemberApi,
) : GiftRecordRepo {
    /**
     * True only when execute() returns a result whose isOk is set; a null result counts as false.
     */
    override suspend fun sendRecordGift(targetId: String, giftId: Int): Boolean {
        return api.sendGift(targetId, giftId).execute()
            ?.let{ result-> result.isOk } ?: false
    }

    override suspend fun getGiftRecords(targetId: String, photoGalleryId: Int): PhotoGalleryDetail? {
        // Returns null when execute() gives null, the result is not ok or the body is null.
        // Rewards is always built, so a missing rewards object yields a RewardsBean of three empty
        // strings rather than null.
        return api.getPhotoGalleryDetail(targetId, photoGalleryId).execute()?.let { result ->
            if (result.isOk && result.body != null) result.body?.let { data ->
                PhotoGalleryDetail(
                    id = data.id,
                    name = data.name ?: "",
                    icon = data.icon ?: "",
                    current = data.current,
                    total = data.total,
                    status = data.status,
                    collectMemberCount = data.collect_member_count,
                    rewards = data.rewards.let { rewards ->
                        RewardsBean(rewards?.name ?: "",
                            rewards?.icon ?: "",
                            rewards?.period ?: ""
                        )
                    },
                    giftList = data.gift_list?.map { item ->
                        GiftWallItemData(
                            id = item.id,
                            icon = item.icon ?: "",
                            name = item.name ?: "",
                            status = item.status,
                            current = item.current,
                            price = item.price,
                            levelIcon = item.level_icon ?: "",
                            backgroundUrl = item.background_url ?: "",
                            backgroundBackUrl = item.background_back_url ?: "",
                        )
                    } ?: emptyList(),
                    backgroundUrl = data.background_url ?: "",
                )
            }
            else null
        }
    }

}
