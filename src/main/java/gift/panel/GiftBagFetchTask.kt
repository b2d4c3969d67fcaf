/*
 * Refreshes the repo's gift bag for the gift scene the view model currently holds.
 */
package gift.panel

import app.gift.model.GiftScene

class GiftBagFetchTask(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun fetch() {
        val scene = viewModel.getGiftSceneFlowB().value
        viewModel.repo.refreshGiftBag(scene)
    }
}
