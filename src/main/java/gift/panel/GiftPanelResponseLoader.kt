/*
 * Collects the repo's gift panel flow and passes each response to a new panel response collector.
 */
package gift.panel

class GiftPanelResponseLoader(private val viewModel: LiveGiftPanelViewModel) {
    suspend fun load() {
        viewModel.repo.getGiftPanel().collect(GiftPanelResponseCollector(viewModel))
    }
}
