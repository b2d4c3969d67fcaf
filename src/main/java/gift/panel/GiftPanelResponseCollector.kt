/*
 * Splits each gift panel response into a coin recharge state and a list of converted tabs, and
 * emits each through its own view model flow.
 */
package gift.panel

import app.gift.model.GiftPanelCoinRecharge
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftPanelResponse
import kotlinx.coroutines.flow.FlowCollector

class GiftPanelResponseCollector(private val viewModel: LiveGiftPanelViewModel) : FlowCollector<GiftPanelResponse?> {
    override suspend fun emit(value: GiftPanelResponse?) {
        // A null response or extra still emits a recharge state, with zero gold and no first
        // charge.
        val goldCount = value?.extra?.gold_count ?: 0
        val firstCharge = value?.extra?.first_charge ?: false
        val firstChargeSchemaUrl = value?.extra?.first_charge_schema_url
        val coinRecharge = GiftPanelCoinRecharge(goldCount, firstCharge, firstChargeSchemaUrl)
        viewModel.coinRechargeState.emit(coinRecharge)
        // When tabs is null, no tab list is emitted for that response.
        value?.tabs?.let { tabs ->
            val tabList = tabs.map { viewModel.transformGiftPanelTab(it) }
            viewModel.giftPanelTabsFlow.emit(tabList)
        }
    }
}
