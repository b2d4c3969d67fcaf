package com.obrovan.core.game.sud.utils

import com.obrovan.core.game.sud.state.MGStateResponse
import tech.sud.mgp.core.ISudFSMStateHandle

object ISudFSMStateHandleUtils {

    /** Answers the game's request as succeeded (ret_code 0); a null handle is not answered. */
    fun handleSuccess(handle: ISudFSMStateHandle?) {
        handle?.success(SudJsonUtils.toJson(MGStateResponse().also { it.ret_code = 0 }))
    }
}
