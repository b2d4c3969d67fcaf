/*
 * Sealed state for the live game list: an initial object, a loaded list or an error message.
 */
package live.game.state

import com.jalralio.feature.live.game.bean.LiveGameInfoBean

sealed class LiveGameState {
    data object LiveGameInitState : LiveGameState() {
        override fun toString(): String {
            return "Init"
        }
    }

    /**
     * This is a plain class rather than a data class, so equality is by identity. hasGames is
     * false for an empty list.
     */
    class LiveGameListState(val list: List<LiveGameInfoBean>) : LiveGameState() {
        fun hasGames(): Boolean {
            return list.isNotEmpty()
        }
    }

    class LiveGameErrorState(val message: String) : LiveGameState()
}
