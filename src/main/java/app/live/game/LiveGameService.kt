/*
 * Contract for opening a room's live game and for reading or refreshing the game list.
 */
package app.live.game

import com.jalralio.feature.live.game.bean.LiveGameListBean

interface LiveGameService {

    /**
     * Do-nothing default for refresh callbacks that need no result.
     */
    object NoOpCallback : ((LiveGameListBean) -> Unit) {
        override fun invoke(games: LiveGameListBean) {}
    }

    fun openLiveGame(roomId: Long, uid: Long, from: Int, type: Int)

    fun getCachedGames(): LiveGameListBean?

    fun updateLiveGamesInfo(cb: (LiveGameListBean) -> Unit = NoOpCallback)

}
