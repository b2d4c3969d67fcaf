/*
 * A single shared collector that shows a toast for each emitted integer by passing it straight to
 * ToastUtils.showToast.
 */
package com.jalralio.member.profile.ui.detail

import kotlinx.coroutines.flow.FlowCollector
import app.core2.ToastUtils

object IndexCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onIndex(value)
    }

    private suspend fun onIndex(index: Int) {
        ToastUtils.showToast(index)
    }
}
