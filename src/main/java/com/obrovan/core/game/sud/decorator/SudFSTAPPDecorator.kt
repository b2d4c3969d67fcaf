package com.obrovan.core.game.sud.decorator

import com.obrovan.core.game.sud.utils.SudJsonUtils
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.ISudListenerNotifyStateChange

/**
 * What the app tells the loaded game (app to game), through the game's ISudFSTAPP; with none set, nothing is sent.
 */
class SudFSTAPPDecorator {

    private var iSudFSTAPP: ISudFSTAPP? = null

    fun setISudFSTAPP(iSudFSTAPP: ISudFSTAPP?) {
        this.iSudFSTAPP = iSudFSTAPP
    }

    /** Joins ([isIn]) or leaves the game on seat [seatIndex] (-1: any), [isSeatRandom] when that seat is taken, in team [teamId]. */
    fun notifyAPPCommonSelfIn(isIn: Boolean, seatIndex: Int, isSeatRandom: Boolean, teamId: Int) {
        val state = mapOf("isIn" to isIn, "seatIndex" to seatIndex, "isSeatRandom" to isSeatRandom, "teamId" to teamId)
        iSudFSTAPP?.notifyStateChange(APP_COMMON_SELF_IN, SudJsonUtils.toJson(state), null)
    }

    fun updateCode(code: String, listener: ISudListenerNotifyStateChange?) {
        iSudFSTAPP?.updateCode(code, listener)
    }

    fun pauseMG() {
        iSudFSTAPP?.pauseMG()
    }

    fun playMG() {
        iSudFSTAPP?.playMG()
    }

    fun destroyMG() {
        iSudFSTAPP?.destroyMG()
        iSudFSTAPP = null
    }

    companion object {
        const val APP_COMMON_SELF_IN = "app_common_self_in"
    }
}
