package gift.panel

import app.gift.model.GiftScene

class GiftListFetcher(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun fetch() {
        FrameBinding.getLogger().v(viewModel.tag, "getGiftList :: repo.getGiftPanelList")
        val scene = viewModel.giftSceneFlow.value as GiftScene
        // The cast throws if the scene flow does not hold a GiftScene.
        viewModel.repository.cancelGift(scene)
    }
}
