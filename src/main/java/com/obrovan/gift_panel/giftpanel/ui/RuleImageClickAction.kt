/*
 * Handles a tap on the rule image by routing to ruleUrl with live room parameters added. The
 * handler ignores the view it gets, and an empty ruleUrl makes the tap do nothing.
 */
package com.obrovan.gift_panel.giftpanel.ui

import android.view.View
import app.gift.model.GiftPanelLuckyInfo
import app.route3.RouteDispatcher
import app.webview.guard.WebUrlParams
import com.obrovan.core.webview.bean.WebLiveRoomInfo

internal class RuleImageClickAction(
    private val rule: GiftPanelLuckyInfo,
    private val fragment: SendGiftPanelFragmentB
) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        openRuleWebPage(p1, rule)
    }

    private fun openRuleWebPage(v: View?, rule: GiftPanelLuckyInfo) {
        if (rule.ruleUrl.isNotEmpty()) {
            var url = rule.ruleUrl
            val webLiveRoomInfo = WebLiveRoomInfo()
            // Each snapshot call is made separately. If there is no room, null.toString() stores
            // the text "null" rather than leaving the field empty.
            webLiveRoomInfo.liveId = fragment.liveRoomViewModel.currentRoomSnapshot()?.liveId.toString()
            webLiveRoomInfo.roomId = fragment.liveRoomViewModel.currentRoomSnapshot()?.roomId.toString()
            webLiveRoomInfo.mode = fragment.liveRoomViewModel.currentRoomSnapshot()?.mode.toString()
            webLiveRoomInfo.presenterId =
                fragment.liveRoomViewModel.selfUser.id
            webLiveRoomInfo.sceneType = "live_room"
            // When WebUrlParams returns null, the original ruleUrl is used, so the tap still
            // navigates.
            url = WebUrlParams.appendRoomParams(
                url,
                webLiveRoomInfo
            ) ?: url
            RouteDispatcher.dispatchUrl(url)
        }
    }
}
