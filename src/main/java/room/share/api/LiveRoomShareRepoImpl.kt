package room.share.api

import com.jalralio.feature.live.room.share.bean.ShareRequest

/**
 * Every method returns true only when a response arrives and is successful; a null response gives
 * false. In doShare, a non-numeric room, type or target becomes 0. A non-blank but non-numeric id,
 * such as "x", sends neither pkId nor shareType.
 */
internal class LiveRoomShareRepoImpl(
    private val api: ShareApiService
) : LiveRoomShareRepo {

    private val tag = LiveRoomShareRepoImpl::class.java.simpleName

    // A non-blank id is sent as a number; otherwise the share type is sent instead
    override suspend fun doShare(
        roomId: String,
        type: String,
        targetId: String,
        shareType: String,
        id: String
    ) = api.shareLiveToChat(
        ShareRequest(
            roomId = roomId.toIntOrNull() ?: 0,
            type = type.toIntOrNull() ?: 0,
            targetId = targetId.toIntOrNull() ?: 0,
            pkId = id.takeIf { it.isNotBlank() }?.toIntOrNull(),
            shareType = shareType.takeIf { id.isBlank() }
        )
    ).awaitResponse()
        ?.isSuccessful == true

    override suspend fun shareFamily(familyId: Int, targetId: String): Boolean = api.shareFamilyCard(
        familyId = familyId,
        targetId = targetId
    ).awaitResponse()
        ?.isSuccessful == true

    override suspend fun doAskForGift(chatId: String, giftId: Int): Boolean = api.sendGiftCard(
        chatId = chatId,
        giftId = giftId
    ).awaitResponse()
        ?.isSuccessful == true

    override suspend fun sendInviteGuard(
        targetId: String,
        type: String
    ): Boolean = api.sendGuardCard(
        targetId = targetId,
        type = type
    ).awaitResponse()?.isSuccessful == true
}
