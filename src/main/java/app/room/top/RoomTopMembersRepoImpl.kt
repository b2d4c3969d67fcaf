/*
 * Fetches a room's member rank from the API, awaits it, and turns a successful response into a
 * success state of converted rank rows plus online count, else an error state.
 */
package app.room.top

import ui.rank.ConsumeRankBean
import ui.rank.UiState
import talrilix.RoomTopApi

/**
 * 榜单数据仓库实现类
 */
class RoomTopMembersRepoImpl constructor(
    val serverDataSource: RoomTopApi
) : RoomTopMembersRepo {

    /**
     * 通过房间ID获取房间贡献值榜数据
     */
    override suspend fun getRoomTopOnlineMembers(
        roomId: Long,
        recommendKey: String
    ): UiState {

        val result = serverDataSource.getMemberRank(roomId, recommendKey).await()
        // A null result or false isSuccess both take the error branch.
        if (result?.isSuccess == true) {
            // Missing data still succeeds, with an empty list and count 0.
            return UiState.Success(
                list = result.data?.member_list?.map {
                    ConsumeRankBean(
                        id = it.encrypt_member_id,
                        avatarUrl = it.avatar,
                        nickname = it.nickname,
                        hasFollow = it.has_follow,
                        conversationId = it.conversation_id,
                        sex = it.sex,
                        age = it.age,
                        effect = it.effect,
                    )
                } ?: emptyList(),
                count = result.data?.online_num ?: 0
            )
        } else {
            // A null message becomes an empty string.
            return UiState.Error(result?.message ?: "")
        }

    }
}
