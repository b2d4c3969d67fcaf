/*
 * When the IM room id changes, drops that id's page, then refreshes member access; a null room
 * info throws.
 */
package live.repo

import live.room.mapping.RoomResponseState

private suspend fun enterLiveRoomOptimizedLambda(imRoomId: String, oldImRoomId: String, repo: LiveRoomRepoImpl, liveSource: RoomResponseState) {
    if (imRoomId != oldImRoomId) {
                repo.imDataSource.removePage(imRoomId)
            }
            repo.updateMembersAccess(liveSource.getRoomInfo()?.getLive_members(), liveSource.getRoomInfo()!!, "enterLiveRoom")
}
