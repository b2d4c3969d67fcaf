package app.liveroom.repo2

import live.pk.MicVideoResult

/**
 * 房间信息仓库
 */
interface RoomInfoRepo {
    /**
     * 获取房间信息
     */
    suspend fun getRoomInfo(
        roomId: Long,
        liveId: Long,
        roomMode: Int,
        uuid:String,
    ): MicVideoResult?
}
