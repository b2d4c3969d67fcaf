package com.obrovan.core.liveroom.ui.chat.bean

import tuple.Pair2
import com.obrovan.core.common.bean.ExtBean

/**
 * Groups room and live identifiers, mode, manager and presenter details and entry flags into one
 * chat setup value. Only notice is a var, so it can be replaced after construction.
 */
data class ChatMsgModel(var notice: List<Pair2<String, Int>>? = null, val roomId: String? = null, val liveId: String? = null, val mode: String? = null
                        , val isManager: Boolean = false, val presenterId: String? = null, val isNewLiveRoom: Boolean = true
                        ,val isFloatReenterRoom: Boolean = false, val extBean: ExtBean? = null,)
