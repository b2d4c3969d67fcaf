package room.share.api

import com.jalralio.feature.live.room.share.bean.ShareRequest

/**
 * Every method returns true only when a response arrives and is successful; a null response gives
 * false. In doShare, a non-numeric room, live id or mode becomes 0. A non-blank but non-numeric chat
 * id, such as "x", sends neither chat_id nor target_id.
 */
internal class LiveRoomShareRepoImpl(
    private val api: ShareApiService
) : LiveRoomShareRepo {

    private val tag = LiveRoomShareRepoImpl::class.java.simpleName

    // A non-blank chat id is sent as a number; otherwise the target member is sent instead
    override suspend fun doShare(
        roomId: String,
        type: String,
        targetId: String,
        shareType: String,
        id: String
    ) = api.shareLiveToChat(
        ShareRequest(
            room_id = roomId.toIntOrNull() ?: 0,
            live_id = type.toIntOrNull() ?: 0,
            mode = targetId.toIntOrNull() ?: 0,
            chat_id = id.takeIf { it.isNotBlank() }?.toIntOrNull(),
            target_id = shareType.takeIf { id.isBlank() }
        )
    ).await()
        ?.isSuccessful == true

    override suspend fun shareFamily(familyId: Int, targetId: String): Boolean = api.shareFamilyCard(
        familyId = familyId,
        targetId = targetId
    ).await()
        ?.isSuccessful == true

    override suspend fun doAskForGift(chatId: String, giftId: Int): Boolean = api.sendGiftCard(
        chatId = chatId,
        giftId = giftId
    ).await()
        ?.isSuccessful == true

    override suspend fun sendInviteGuard(
        targetId: String,
        type: String
    ): Boolean = api.sendGuardCard(
        targetId = targetId,
        type = type
    ).await()?.isSuccessful == true
}
