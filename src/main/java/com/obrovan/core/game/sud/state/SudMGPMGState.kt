package com.obrovan.core.game.sud.state

import androidx.annotation.Keep

/**
 * The states the game reports (game to app), by the names the game sends them under, and their data.
 */
object SudMGPMGState {
    const val MG_COMMON_PLAYER_IN = "mg_common_player_in"
    const val MG_COMMON_SELF_CLICK_JOIN_BTN = "mg_common_self_click_join_btn"
    const val MG_COMMON_PLAYER_PLAYING = "mg_common_player_playing"

    /** A player joined or left the game. */
    @Keep
    class MGCommonPlayerIn {
        var isIn: Boolean = false
    }

    /** The player clicked the game's join button on seat [seatIndex]. */
    @Keep
    class MGCommonSelfClickJoinBtn {
        var seatIndex: Int = -1
    }

    /** A player started or stopped playing, for [reason]. */
    @Keep
    class MGCommonPlayerPlaying {
        var isPlaying: Boolean = false
        var reason: Int = 0
    }
}
