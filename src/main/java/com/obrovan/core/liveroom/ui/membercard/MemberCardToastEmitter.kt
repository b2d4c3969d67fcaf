/*
 * Shows each emitted number as a toast, using it as a string resource id resolved through the
 * dialog. Numbers that arrive while isFragmentAlive fails or the dialog is not added are dropped.
 */
package com.obrovan.core.liveroom.ui.membercard

import app.util2.isFragmentAlive
import app.i18n.I18nResources as I18nHelper
import kotlinx.coroutines.flow.FlowCollector
import app.core2.ToastUtils

/**
 * Toast显示发射器
 * 专门处理Toast消息的发射
 */
class MemberCardToastEmitter(private val dialog: LiveMemberCardDialog) : FlowCollector<Number> {
    
    override suspend fun emit(value: Number) {
        showToast(value)
    }
    
    /**
     * 显示Toast
     */
    private suspend fun  showToast(res: Number) {

            if (!isFragmentAlive(dialog) || !dialog.isAdded)
                return
            // toInt truncates the number, so a fractional value loses its fraction.
            ToastUtils.show(I18nHelper.getFragmentString(dialog, res.toInt()))

    }
}
