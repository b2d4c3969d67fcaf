/*
 * Writes a trace line, then calls the repo's cancelGift with the gift scene the view model
 * currently holds.
 */
package gift.panel

import app.gift.model.GiftScene

class GiftListFetcher(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun fetch() {
        featureKey.v(viewModel.TAG, "getGiftList :: repo.getGiftPanelList")
        val scene = viewModel.getGiftSceneFlowB().value
        viewModel.repo.cancelGift(scene)
    }
}
