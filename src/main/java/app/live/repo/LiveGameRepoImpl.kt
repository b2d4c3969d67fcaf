/*
 * Implements the live-game repository over a network game API and turns each awaited HTTP response
 * into a success or error result. A response counts as a success only when it is non-null and its
 * success flag is set. Otherwise its message, or an empty string, becomes the error.
 */
package app.live.repo

import api.live.GameApi
import app.live.state2.LiveGameResult
import app.live.state2.OpenLiveGameResult
import app.ui.LOGGER
import com.obrovan.base.network.legacy.ApiService

/**
 * By default the API comes from the legacy service factory, and a caller may pass its own instance
 * instead.
 */
class LiveGameRepoImpl(
    private val apiService: GameApi = ApiService.createService(GameApi::class.java)
) : LiveGameRepository {
    private val TAG = LiveGameRepoImpl::class.java.simpleName

    override suspend fun openLiveGame(
        liveId: Long,
        targetId: Long,
        gameType: Int,
        mode: Int
    ): OpenLiveGameResult {
        val httpResp = apiService.startGame(liveId, targetId, gameType, mode).await()
        LOGGER.debug(
            TAG,
            "openLiveGame :: resp = ${httpResp?.isSuccess} " +
                " error = ${httpResp?.message}"
        )
        return if (httpResp != null && httpResp.isSuccess) {
            OpenLiveGameResult.Success
        } else {
            OpenLiveGameResult.Error(httpResp?.message ?: "")
        }
    }

    override suspend fun updateLiveGamesInfo(): LiveGameResult {
        val httpResp = apiService.getGameResources().await(true)
        return if (httpResp != null && httpResp.isSuccess) {
            val liveGameList = httpResp.data
            // A successful response without data is still reported as an error, carrying the
            // server's message.
            if (liveGameList != null) {
                LiveGameResult.Success(liveGameList)
            } else {
                LiveGameResult.Error(httpResp.message ?: "")
            }
        } else {
            LiveGameResult.Error(httpResp?.message ?: "")
        }
    }
}
