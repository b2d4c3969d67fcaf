/*
 * Collects the view model's member card flow, passing each bean to a collector tied to the dialog.
 */
package com.obrovan.core.liveroom.ui.membercard

class MemberCardCollectCoroutine(private val dialog: LiveMemberCardDialog) {
    suspend fun run() {
        dialog.viewModel.memberCardFlow.collect(MemberCardCollector(dialog))
    }
}
