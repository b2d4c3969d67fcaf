/*
 * Collects mic video operations and forwards each one to the fragment's pay info UI, except when
 * the user is the host.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import liveroom.mic.MicVideoOperation

class PayInfoCollector(private val fragment: LiveRoomGuestFragment) : FlowCollector<MicVideoOperation> {

    override suspend fun emit(value: MicVideoOperation) {
        emitPayInfo(value)
    }

    private suspend fun emitPayInfo(it: MicVideoOperation) {
        //主持不处理任何付费相关信息
        if(fragment.mRoomViewModel.isHost){
            return
        }
        //处理普通用户的付费特权信息
        fragment.handleVideoPayInfoUI(it)
    }
}
