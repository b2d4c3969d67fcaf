/*
 * Binds product items into recharge rows showing coin count, price, icon, bonus text and hot
 * badge, and diffs submitted lists with RechargeDiffCallback. Taps go to the callback registered
 * through setOnClickItem. The externally set position chooses what getCurrentItem returns.
 */
package recharge.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.i18n.I18nResources
import app.image.loadUrl
import app.product.PurchaseLoggerProvider.getLogger
import app.ui.binding7.ItemRechargeBinding
import app.model3.ProductItemUiState
import res.ResourceIds
import app.res.primary.StringIds

class RechargeListAdapter(val type: Int) : ListAdapter<ProductItemUiState, RechargeListAdapter.ViewHolder>(RechargeDiffCallback()) {
    private val tag: String = RechargeListAdapter::class.java.simpleName
    // Index of the item returned by getCurrentItem().
    @Volatile
    var position = 0

    /**
     * When this is null, a tap only writes a log line.
     */
    private var onClickItem: ((ProductItemUiState) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Stores on the root view the index used for this bind.
        holder.binding.root.tag = position

        val currentItem = getItem(position)
        holder.binding.coinCountText.text = currentItem.product.sku.count.toString()
        // Falls back to price only when currencyPrice is null.
        holder.binding.priceText.text = currentItem.product.currencyPrice ?: currentItem.product.price
        holder.binding.iconImage.loadUrl(currentItem.product.icon)
        // Both branches set visibility so that a recycled holder does not keep an earlier item's
        // bonus. A bonusCount of 0 or less hides the text.
        if (currentItem.product.bonusCount > 0) {
            holder.binding.bonusText.text = I18nResources.getFormattedString(holder.itemView.context, StringIds.bonusFormat, currentItem.product.bonusCount)
            holder.binding.bonusText.visibility = View.VISIBLE
        } else {
            holder.binding.bonusText.visibility = View.GONE
        }

        if (currentItem.product.isHot) {
            holder.binding.badgeView.visibility = View.VISIBLE
        } else {
            holder.binding.badgeView.visibility = View.GONE
        }

        holder.binding.contentLayout.setBackgroundResource(ResourceIds.itemBackground)
        // The count is followed by a fixed label, for example 50 gives "50金币".
        holder.binding.root.contentDescription = "${currentItem.product.sku.count}金币"
        // The listener holds the item from this bind. A later bind of the same holder replaces it,
        // so a tap always reports the current row's item.
        holder.binding.root.setOnClickListener {
            getLogger().i(
                tag,
                "Recharge coins setClickItemListener :: setOnClickItem = $onClickItem, " +
                    "ProductItemUiState = $currentItem"
            )
            onClickItem?.invoke(currentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemRechargeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun getCurrentItem(): ProductItemUiState? {
        // An out-of-range position, such as any value on an empty list, makes getItem throw. That
        // case returns null.
        return try {
            getItem(position)
        } catch (e: Exception) {
            null
        }
    }

    fun setOnClickItem(f: ((ProductItemUiState) -> Unit)?) {
        onClickItem = f
    }

    class ViewHolder(val binding: ItemRechargeBinding) : RecyclerView.ViewHolder(binding.root)
}
