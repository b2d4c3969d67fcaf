/*
 * Implements member listing, kicking and gagging by building request bodies for the stage API and
 * awaiting its responses.
 */
package live.stage.repo

import app.liveroom.stage.RoomStageApi
import com.jalralio.feature.live.room.stage.bean.GagRequestBody
import com.jalralio.feature.live.room.stage.bean.KickOutRequestBody
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean

class MembersRepoImpl(private val mApi: RoomStageApi) : MembersRepo {
    override suspend fun getMembersList(roomId: Long, liveId: Long, mode: Int, page: Int, category: Int): List<MemberInfoBean>? {
        // Returns null if the response, its data or its member list is missing; an empty list
        // stays distinct from null.
        return mApi.fetchRoomMembers(roomId, liveId, mode, page, category)
            .await()?.data?.member_list
    }

    override suspend fun kickOut(roomId: Long, liveId: Long, chatRoomId: String?, targetId: String?): Boolean {
        val response = mApi.kickUser(
            KickOutRequestBody(
                room_id = roomId,
                live_id = liveId,
                chat_room_id = chatRoomId,
                target_id = targetId
            ),
        ).await()
        // A null response counts as failure, so false covers both a rejected request and one that
        // got no response.
        return response?.isSuccess ?: false
    }

    override suspend fun gag(roomId: Long, liveId: Long, mode: Int, targetId: String?, gagSecond: Long): Boolean {
        val response = mApi.gagUser(
            GagRequestBody(
                room_id = roomId,
                live_id = liveId,
                mode = mode,
                target_id = targetId,
                gag_second = gagSecond,
            ),
        ).await()
        // Same rule as kickOut: a missing response, or one whose isSuccess is false, yields false.
        return response?.isSuccess ?: false
    }
}
