/*
 * Declares the live room repository: suspend calls to fetch room ext and status and to update the
 * title, cover and keywords, plus flows for ext refresh and avatar decoration updates.
 */
package app.liveroom.repo2

import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.repo.bean.LiveRoomExtBean
import com.obrovan.core.liveroom.repo.datasource.server.response.VideoRoomBaseExtendBean
import com.obrovan.data.live.bean.LiveRoom
import live.pk.PkResult
import kotlinx.coroutines.flow.Flow as f_2

/**
 * description: 关于直播间业务逻辑仓库
 */
interface LiveRoomRepo {

    //获取直播间Ext
    suspend fun getRoomExt(liveId: String, roomId: String, roomMode: Int): LiveRoomExtBean?


    /**
     * 用于通知刷新直播间ext
     */
    fun roomExtFlow(): f_2<VideoRoomBaseExtendBean>

    /**
     * 获取房间状态
     */
    suspend fun getRoomStatus(liveId: String, roomId: String, roomMode: Int): PkResult
    suspend fun updateRoom(
        room: LiveRoom,
        title: String,
        roomCover: String,
        roomKeyWord: String
    )
    /**
     * Each emission carries a list of decoration updates.
     */
    fun avatarDecorateFlow(): f_2<List<AvatarDecorateUpdate>>


}
