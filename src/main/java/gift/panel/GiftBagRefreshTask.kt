/*
 * Updates the repo's gift panel list for the gift scene the view model currently holds.
 */
package gift.panel

import app.gift.model.GiftScene

class GiftBagRefreshTask(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun refresh() {
        val scene = viewModel.getGiftSceneFlowB().value
        viewModel.repo.updateGiftPanelList(scene)
    }
}
