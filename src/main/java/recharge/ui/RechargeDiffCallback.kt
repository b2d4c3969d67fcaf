package recharge.ui

import androidx.recyclerview.widget.DiffUtil
import product.ProductItemUiState

/**
 * b matches rows by productId alone, while a also compares selected, so toggling selection fails a
 * and b still matches.
 */
class RechargeDiffCallback : DiffUtil.ItemCallback<ProductItemUiState>() {
    // Same selection state and equal product.
    override fun a(oldItem: ProductItemUiState, newItem: ProductItemUiState) =
        oldItem.selected == newItem.selected && oldItem.product == newItem.product

    // Same product id.
    override fun b(oldItem: ProductItemUiState, newItem: ProductItemUiState) =
        oldItem.product.productId == newItem.product.productId
}
