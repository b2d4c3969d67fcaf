/*
 * Tells the recharge adapters how to match rows when a new list is submitted. A shared product id
 * marks the same row. A change in selection or product then rebinds that row instead of replacing
 * it.
 */
package recharge.ui

import androidx.recyclerview.widget.DiffUtil
import app.model3.ProductItemUiState

class RechargeDiffCallback : DiffUtil.ItemCallback<ProductItemUiState>() {
    // Same selection state and equal product.
    override fun areContentsTheSame(oldItem: ProductItemUiState, newItem: ProductItemUiState) =
        oldItem.selected == newItem.selected && oldItem.product == newItem.product

    // Same product id.
    override fun areItemsTheSame(oldItem: ProductItemUiState, newItem: ProductItemUiState) =
        oldItem.product.id == newItem.product.id
}
