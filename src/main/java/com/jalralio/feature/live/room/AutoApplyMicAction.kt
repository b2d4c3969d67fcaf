package com.jalralio.feature.live.room

import app.base.EventBusUtil
import app.state3.AutoMicData
import com.obrovan.core.liveroom.event.EventAutoApplyMic
import com.obrovan.data.live.bean.LiveRoom

class AutoApplyMicAction(
    private val room: LiveRoom,
    private val data: AutoMicData,
    private val sendTimeStamp: Long
) : () -> Unit {
    /**
     * Each call posts a new event; room fields are read at call time, while the mic data and send time
     * are fixed at construction.
     */
    override fun invoke() {
        EventBusUtil.post(EventAutoApplyMic(room.roomId, room.mode, data.micId, data.micType, data.showPriceDialog, sendTimeStamp))
    }
}
