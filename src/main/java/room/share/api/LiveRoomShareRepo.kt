/*
 * Declares suspend share actions for a live room, a family card, a gift request and a guard
 * invite, each reporting success as a Boolean.
 */
package room.share.api

interface LiveRoomShareRepo {
    suspend fun doShare(
        roomId: String,
        type: String,
        targetId: String,
        shareType: String,
        id: String
    ): Boolean

    suspend fun shareFamily(
        familyId: Int,
        targetId: String
    ): Boolean

    suspend fun doAskForGift(
        chatId: String,
        giftId: Int
    ): Boolean

    suspend fun sendInviteGuard(targetId: String, type: String): Boolean
}
