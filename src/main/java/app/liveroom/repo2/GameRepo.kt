package app.liveroom.repo2

import com.obrovan.core.liveroom.repo.bean.LiveGameStart

/**
 * description: 直播间游戏信息处理
 */
interface GameRepo {
    // 获取游戏
    suspend fun getGamingInfo(
        roomId: Long,
        liveId: Long,
        roomMode: Int
    ): LiveGameStart?

    // 关闭游戏
    suspend fun closeGame(msgId: Long): Pair<Boolean, String>
}
