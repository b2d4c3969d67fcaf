/*
 * Declares suspend calls that load a member's photo gallery gift records and send a record gift.
 */
package app.member.repo

import app.community.PhotoGalleryDetail

interface GiftRecordRepo {

    suspend fun getGiftRecords(memberId: String, photoGalleryId: Int): PhotoGalleryDetail?

    suspend fun sendRecordGift(memberId: String, gifId: Int): Boolean

}
