/*
 * Declares two suspend calls: one checks friend state for a target and returns a
 * LiveAddFriendState or null, the other performs a friend action and always returns an
 * AddFriendResult.
 */
package live.addfriend.repo

import live.addfriend.bean.AddFriendResult
import com.obrovan.core.common.bean.ExtBean
import relation.live.LiveAddFriendState

interface LiveAddFriendRepo {
    suspend fun addFriendCheck(
        rightMemberId: String?,
        source: String?,
        liveId: String?,
        roomId: String?,
        mode: Int?,
        conversationId: String?,
        friendRequestId: String?
    ): LiveAddFriendState?

    suspend fun addFriendAction(
        targetId: String?,
        actionType: Int,
        moduleId: String?,
        from: String?,
        roomId: String?,
        useLiveRoomId: Int?,
        customModuleId: String?,
        actionExt: ExtBean?
    ): AddFriendResult
}
