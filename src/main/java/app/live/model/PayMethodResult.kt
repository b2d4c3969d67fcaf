/*
 * Outcome of loading payment methods; Loaded turns its payMethods list into UI state, either the
 * initially chosen method through selectedOption or all display items through toItems, and the two
 * can be called in any order.
 */
package app.live.model

import app.model3.BalanceUiState
import app.model3.PayMethodChoice
import app.model3.PayMethodItem
import app.model3.PayMethodOption
import app.model3.ProductItemUiState

sealed class PayMethodResult {
    class Loaded(val payMethods: List<app.live.model.PayMethodBean>, val title: String?) : PayMethodResult() {
        /**
         * Example: beans [A, B(default)] pick B; [A, B] with no default pick A; an empty list
         * gives Unavailable with an empty message.
         */
        fun selectedOption(): PayMethodChoice {
            val options = payMethods.map { PayMethodOption(it.name, it) }
            // Falls back to the first option when none is marked as default
            val selected = options.firstOrNull { it.bean.default } ?: options.firstOrNull()
            return if (selected != null) PayMethodChoice.Selected(selected) else PayMethodChoice.Unavailable("")
        }
        fun toItems(): BalanceUiState {
            val items = payMethods.map { bean ->
                val productItems = bean.products?.map { product ->
                    ProductItemUiState(product.default, product)
                }?.toList() ?: emptyList()
                PayMethodItem(
                    isDefault = bean.default,
                    name = bean.name,
                    payMethod = bean.payMethod,
                    icon = bean.icon,
                    products = productItems
                )
            }
            return BalanceUiState.Loaded(items, title)
        }
    }
    class Error(val message: String) : PayMethodResult()
}
