/*
 * Closes the given SubscribeDialog each time true is emitted; false values are ignored.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio.dialog

import kotlinx.coroutines.flow.FlowCollector

class DismissCollector(private val dialog: SubscribeDialog) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
