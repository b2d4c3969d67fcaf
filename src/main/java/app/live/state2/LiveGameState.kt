/*
 * Live game list state: data with a timestamp, or empty.
 */
package app.live.state2

import com.jalralio.feature.live.game.bean.LiveGameListBean

sealed class LiveGameState {
    class Data(val data: LiveGameListBean, val timestamp: Long) : LiveGameState()
    data object Empty : LiveGameState()
}
