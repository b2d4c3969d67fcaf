/*
 * Handles a subscribe result by enabling the button again, passing the value to subscribeResult
 * and dismissing on success; none of this runs while binding is null.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio.dialog

import kotlinx.coroutines.flow.FlowCollector

class SubscribeResultCollector(private val dialog: SubscribeDialog) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        dialog.binding?.let { binding ->
            binding.titleText.isEnabled = true
            dialog.subscribeResult(value)
            if (value) {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
