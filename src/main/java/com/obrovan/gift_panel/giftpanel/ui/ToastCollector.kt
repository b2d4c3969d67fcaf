/*
 * Shows a toast for each true send-gift event, choosing its text by whether the live room's seat
 * list is empty right now; false events show nothing.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.core2.ToastUtils
import app.design.TextIds
import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector

class ToastCollector(private val fragment: SendGiftPanelFragmentB) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The seat list is read when the event arrives: an empty list picks the alternate
            // text, and any seat entry picks the default one.
            if (fragment.liveRoomViewModel.seatListFlow.value.isEmpty()) {
                ToastUtils.showToastText(
                    I18nResources.getStringResource(
                        fragment.resources,
                        TextIds.alternateToastText
                    )
                )
            } else {
                ToastUtils.showToastText(
                    I18nResources.getStringResource(
                        fragment.resources,
                        TextIds.defaultToastText
                    )
                )
            }
        }
    }
}
