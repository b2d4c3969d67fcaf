/*
 * Stateless singleton that shows each emitted string as a toast, so one instance can be shared.
 */
package com.jalralio.feature.live.room

import app.core2.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

object StringCollector : FlowCollector<String> {

    override suspend fun emit(value: String) {
        handleString(value)
    }

    private fun handleString(value: String) {
        ToastUtils.show(value)
    }
}
