/*
 * Implements the repository over FriendActionApi, awaiting each network call and mapping its data
 * to LiveAddFriendState with toState. The check turns any failure into null, while the action
 * wraps the outcome in AddFriendResult Success or Failure.
 */
package live.addfriend.repo

import live.addfriend.bean.AddFriendResult
import app.relation.api.FriendActionApi
import com.obrovan.core.common.bean.ExtBean
import relation.live.LiveAddFriendState
import relation.live.toState

class LiveAddFriendRepoImpl(private val dataSource: FriendActionApi) : LiveAddFriendRepo {
    override suspend fun addFriendCheck(
        targetId: String?,
        moduleId: String?,
        from: String?,
        roomId: String?,
        useLiveRoomId: Int?,
        customModuleId: String?,
        addFriendExt: String?
    ): LiveAddFriendState? {
        // Yields null when the awaited response is null, is not successful or has no data, and
        // otherwise the mapped state.
        return dataSource.checkFriendRequest(
            targetId,
            moduleId,
            from,
            roomId,
            useLiveRoomId,
            customModuleId,
            addFriendExt
        ).await()?.takeIf { it.isSuccess }?.data?.toState()
    }

    override suspend fun addFriendAction(
        targetId: String?,
        actionType: Int,
        moduleId: String?,
        from: String?,
        roomId: String?,
        useLiveRoomId: Int?,
        customModuleId: String?,
        actionExt: ExtBean?
    ): AddFriendResult {
        // A null ext sends an empty map, so the request always carries an ext argument.
        val ext = actionExt?.toMap() ?: emptyMap()
        val response = dataSource.friendAction(
            targetId,
            actionType,
            moduleId,
            from,
            roomId,
            useLiveRoomId,
            customModuleId,
            ext
        ).await()
        // A successful response counts as success even when it carries no state
        return if (response != null && response.isSuccess) {
            // The source passed in (moduleId) replaces the one from toState. Null data still gives
            // Success(null).
            AddFriendResult.Success(response.data?.toState()?.copy(source = moduleId))
        } else {
            // A null response and an unsuccessful one both end here.
            AddFriendResult.Failure
        }
    }
}
