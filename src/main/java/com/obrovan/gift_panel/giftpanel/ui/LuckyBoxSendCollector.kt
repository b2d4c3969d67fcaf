/*
 * Unpacks each non-null LuckyGoldAdd from a flow into its gold amount, sound flag and vibration
 * flag, and hands them to the fragment's dealLuckyBoxSend.
 */
package com.obrovan.gift_panel.giftpanel.ui

import kotlinx.coroutines.flow.FlowCollector
import app.gift.model.LuckyGoldAdd

/** 监听宝箱奖励金币变化 */
class LuckyBoxSendCollector(private val fragment: SendGiftMessagePanelFragment) :
    FlowCollector<LuckyGoldAdd?> {
    override suspend fun emit(value: LuckyGoldAdd?) = onLuckyBoxSend(value)

    suspend fun onLuckyBoxSend(luckyGoldAdd: LuckyGoldAdd?) {
        // A null value makes no call at all.
        luckyGoldAdd?.run {
            fragment.dealLuckyBoxSend(luckyGoldAdd.goldAdd, luckyGoldAdd.isPlaySound, luckyGoldAdd.isPhoneVibrate)
        }
    }
}
