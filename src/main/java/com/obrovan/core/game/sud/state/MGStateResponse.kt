package com.obrovan.core.game.sud.state

import androidx.annotation.Keep

/**
 * The app's answer to a request of the game: 0 when it succeeded.
 */
@Keep
class MGStateResponse {
    var ret_code: Int = 0
}
