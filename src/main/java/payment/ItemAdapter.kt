/*
 * Shows a fixed list of exchange products as rows with name and price, and hands a tapped row's
 * item to onItemClick. RecyclerView inflates each row in onCreateViewHolder and fills it in
 * onBindViewHolder, and the row count always equals the size of the list given at construction.
 */
package payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.ItemProductBinding
import app.exchange.state.ExchangeProductUiState
import app.core2.ViewClickUtils

class ItemAdapter(
    private val data: List<ExchangeProductUiState>,
    private var onItemClick: (ExchangeProductUiState) -> Unit,
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemProductBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // The tag is reset on every bind, so a recycled row reports the item it shows now, not the
        // one it was first bound to.
        holder.binding.root.tag = item
        holder.binding.nameText.text = item.product.name
        holder.binding.priceText.text = item.product.price

        // The clicked item is read back from the view's tag
        ViewClickUtils.setSafeClickListener(holder.binding.root) {
            val clickedItem = it?.tag as? ExchangeProductUiState
            if (clickedItem != null) {
                onItemClick(clickedItem)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root)
}
