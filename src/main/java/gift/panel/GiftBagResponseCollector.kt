/*
 * Passes each gift-bag response from the flow to the view model's handler unchanged, null ones
 * included.
 */
package gift.panel

import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagResponse
import kotlinx.coroutines.flow.FlowCollector

class GiftBagResponseCollector(private val viewModel: LiveGiftPanelViewModel) : FlowCollector<GiftBagResponse?> {
    override suspend fun emit(value: GiftBagResponse?) {
        viewModel.handleGiftBagResponse(value)
    }
}
