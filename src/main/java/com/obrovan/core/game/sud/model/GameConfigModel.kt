package com.obrovan.core.game.sud.model

import androidx.annotation.Keep

/**
 * The game's config, as the app answers the game's request for it.
 */
@Keep
class GameConfigModel {
    var ui = GameUi()

    @Keep
    class GameUi {
        var ping = Ping()
    }

    /** The ping value's display. */
    @Keep
    class Ping {
        var hide = true
    }
}
