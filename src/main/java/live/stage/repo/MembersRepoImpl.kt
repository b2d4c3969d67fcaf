package live.stage.repo

import app.liveroom.stage.RoomStageApi
import com.jalralio.feature.live.room.stage.bean.GagRequestBody
import com.jalralio.feature.live.room.stage.bean.KickOutRequestBody
import com.jalralio.feature.live.room.stage.bean.MemberInfoBean

class MembersRepoImpl(private val mApi: RoomStageApi) : MembersRepo {
    override suspend fun getMembersList(roomId: Long, stageId: Long, member_role_type: Int, cursor: Int, page_size: Int): List<MemberInfoBean>? {
        // Null when await() gives no response or when data or member_list is absent; an empty list
        // is passed through unchanged.
        return mApi.fetchRoomMembers(roomId, stageId, member_role_type, cursor, page_size)
            .await()?.data?.member_list
    }

    override suspend fun kickOut(roomId: Long, toUid: Long, reason_icon_url: String?, reason_message: String?): Boolean {
        val response = mApi.kickUser(
            KickOutRequestBody(
                room_id = roomId,
                to_user_id = toUid,
                reason_icon_url = reason_icon_url,
                reason_message = reason_message
            ),
        ).await()
        // A null response counts as failure, so true is returned only when the server confirms
        // success.
        return response?.isSuccess ?: false
    }

    /**
     * expireDay is forwarded unchanged as expire_day; gagType is not checked here.
     */
    override suspend fun gag(roomId: Long, toUid: Long, gagType: Int, message: String?, expireDay: Long): Boolean {
        val response = mApi.gagUser(
            GagRequestBody(
                room_id = roomId,
                to_user_id = toUid,
                gag_type = gagType,
                gag_message = message,
                expire_day = expireDay,
            ),
        ).await()
        // Same null handling as kickOut.
        return response?.isSuccess ?: false
    }
}
