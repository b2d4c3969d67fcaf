package com.obrovan.core.game.sud.model

import androidx.annotation.Keep

/**
 * The game view's size and the game area's insets in it, as the app answers the game's request for them.
 */
@Keep
class GameViewInfoModel {
    var ret_code: Int = 0
    var view_size = GameViewSizeModel()
    var view_game_rect: GameViewRectModel? = null

    @Keep
    class GameViewSizeModel {
        var width: Int = 0
        var height: Int = 0
    }

    @Keep
    class GameViewRectModel {
        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0
    }
}
