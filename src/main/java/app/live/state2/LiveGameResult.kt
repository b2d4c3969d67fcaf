/*
 * Outcome of loading the live game list: success data or an error message.
 */
package app.live.state2

import com.jalralio.feature.live.game.bean.LiveGameListBean

sealed class LiveGameResult {
    class Success(val data: LiveGameListBean):LiveGameResult()
    data class Error(val message: String):LiveGameResult()
}
