/*
 * Shows the localized default toast text whenever the flow emits true, and ignores false
 * emissions.
 */
package com.obrovan.gift_panel.giftpanel.ui

import app.design.TextIds
import app.i18n.I18nResources
import kotlinx.coroutines.flow.FlowCollector
import app.core2.ToastUtils

/** 监听是否需要弹出提示 */
internal class ToastFlagCollector(private val fragment: SendGiftMessagePanelFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = onToastFlag(value)

    suspend fun onToastFlag(toastFlag: Boolean) {
        if (toastFlag)
            ToastUtils.showToastText(
                I18nResources.getStringResource(
                    fragment.resources, TextIds.defaultToastText
                )
            )
    }
}
