/*
 * Shows the dialog's loading view on true and hides it on false; nothing happens while the dialog
 * has no binding.
 */
package com.jalralio.feature.member.privileges.ui.dorvelio.dialog

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val dialog: SubscribeDialog) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            dialog.binding?.let { binding ->
                binding.loadingView?.show()
            }
        } else {
            dialog.binding?.let { binding ->
                binding.loadingView?.hide()
            }
        }
    }
}
