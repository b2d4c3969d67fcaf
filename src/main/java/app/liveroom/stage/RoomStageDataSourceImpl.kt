/*
 * Implements the auto-invite switch by building a request body and posting it through
 * RoomStageApi.
 */
package app.liveroom.stage

import com.jalralio.feature.live.room.stage.bean.AutoInviteRequestBody

class RoomStageDataSourceImpl(private val mApi: RoomStageApi) : RoomStageDataSource {

    override suspend fun switchAutoInvite(
        roomId: Long,
        liveId: Long,
        mode: Int,
        page: Int,
        category: Int
    ): Boolean {
        val body = AutoInviteRequestBody(roomId, liveId, mode, page, category)
        // If await yields null, the result is false rather than an exception.
        return mApi.setAutoInvite(body).await()?.isSuccess() ?: false
    }

}
