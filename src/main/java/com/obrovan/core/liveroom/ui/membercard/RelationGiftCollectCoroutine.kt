/*
 * Collects the view model's relation gift flow into the gift member collector for this dialog.
 */
package com.obrovan.core.liveroom.ui.membercard

class RelationGiftCollectCoroutine(private val dialog: LiveMemberCardDialog) {
    suspend fun run() {
        dialog.viewModel.relationGift.collect(GiftMemberCollector(dialog))
    }
}
