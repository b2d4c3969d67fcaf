/*
 * Mutable holder whose four nullable properties start as null and can be assigned after
 * construction.
 */
package com.jalralio.feature.live.game.bean

import androidx.annotation.Keep

@Keep
class GameRechargeBean {
    var type: Int? = null
    var receive: String? = null
    var jsCallback: String? = null
    var gameId: Int? = null
}
