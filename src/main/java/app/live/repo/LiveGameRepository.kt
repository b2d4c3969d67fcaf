/*
 * Suspend contract for starting a live-room game and fetching game info, each returning a result
 * type.
 */
package app.live.repo

import app.live.state2.LiveGameResult
import app.live.state2.OpenLiveGameResult

interface LiveGameRepository {
    /**
     * 主播开启游戏
     */
    suspend fun openLiveGame(liveId: Long, targetId: Long, gameType: Int, mode: Int): OpenLiveGameResult

    /**
     * 获取直播间游戏信息
     */
    suspend fun updateLiveGamesInfo(): LiveGameResult
}
