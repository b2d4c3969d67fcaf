/*
 * Collects the repo's gift-bag flow and hands each response to the view model.
 */
package gift.panel

class GiftBagLoader(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun load() {
        viewModel.repo.getGiftBags().collect(GiftBagResponseCollector(viewModel))
    }
}
