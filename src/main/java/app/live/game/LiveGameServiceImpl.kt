/*
 * Runs repository calls on a background coroutine scope and caches the latest successful game list
 * in a state flow. getCachedGames reads that cache synchronously. When nothing is loaded yet, it
 * starts a refresh and returns null, so data appears only on later calls. A successful refresh
 * stores the list with its time, starts resource downloads and then invokes the callback. Failures
 * are only logged and leave the cache unchanged.
 */
package app.live.game

import app.live.repo.LiveGameRepository
import app.live.state2.LiveGamePending
import app.live.state2.LiveGameResult
import app.live.state2.LiveGameState
import app.livegame.LiveGameDownloadManager
import game.GameLogger
import com.jalralio.feature.live.game.bean.LiveGameListBean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class LiveGameServiceImpl(
    private val liveGameRepo: LiveGameRepository,
) : LiveGameService {

    private val TAG = LiveGameServiceImpl::class.java.simpleName

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run.
     */
    private val scope = CoroutineScope(
        CoroutineName("game-service") + SupervisorJob()
    )

    private val gamesState = MutableStateFlow<LiveGameState>(LiveGameState.Empty)
    private val pendingState = MutableStateFlow<LiveGamePending?>(null)
    private val pendingGames = pendingState

    override fun openLiveGame(roomId: Long, uid: Long, from: Int, type: Int) {
        scope.launch(Dispatchers.Default) { liveGameRepo.openLiveGame(roomId, uid, from, type) }
    }

    override fun getCachedGames(): LiveGameListBean? {
        // Empty starts a refresh but still returns null; callers must call again or use
        // updateLiveGamesInfo's callback to get the data.
        return when (val st = gamesState.value) {
            is LiveGameState.Empty -> {
                GameLogger.getLogger().info(TAG, "games info empty")
                updateLiveGamesInfo()
                null
            }

            is LiveGameState.Data -> {
                GameLogger.getLogger().info(TAG, "games info , refreshAt = ${st.timestamp}")
                st.data
            }
        }
    }

    /**
     * The callback runs on a Default dispatcher thread, not the caller's, and only on success.
     */
    override fun updateLiveGamesInfo(cb: (LiveGameListBean) -> Unit) {
        scope.launch(Dispatchers.Default) {
            when (val ret = liveGameRepo.updateLiveGamesInfo()) {
                is LiveGameResult.Error -> {
                    GameLogger.getLogger().error(
                        TAG,
                        "updateSetting ::  error, msg = ${ret.message}"
                    )
                }

                is LiveGameResult.Success -> {
                    val timestamp = System.currentTimeMillis()
                    GameLogger.getLogger().verbose(TAG, "updateSetting ::  success, refreshAt = $timestamp")
                    // The cache is updated before the callback runs, so getCachedGames already
                    // returns the new list inside it.
                    gamesState.emit(LiveGameState.Data(ret.data, timestamp))
                    LiveGameDownloadManager.downloadRes(ret.data.games)
                    cb(ret.data)
                }

            }
        }
    }

}
