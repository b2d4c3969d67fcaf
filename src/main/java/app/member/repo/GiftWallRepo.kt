/*
 * Declares suspend calls that load a member's gift wall and send gifts.
 */
package app.member.repo

import app.community.GiftWallData

interface GiftWallRepo {

    suspend fun getGiftWallData(memberId: String): GiftWallData?
    suspend fun sendGift(memberId: String, giftId: Int): Boolean

}
