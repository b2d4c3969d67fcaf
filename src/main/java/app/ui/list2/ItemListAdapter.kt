/*
 * RecyclerView adapter that shows a fixed list of BottomMoreItem rows, each with a title and an
 * optional subtitle. A click runs the item's own action first, then the shared onItemClick
 * callback.
 */
package app.ui.list2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core2.setSafeClickListener
import databinding.ItemMessageAvatarBinding
import ui.popupmenu.BottomMoreItem

class ItemListAdapter(private val list: List<BottomMoreItem>, private val onItemClick: () -> Unit) :
    RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = list[position]
        holder.bind(item)
        // The listener is set again on each bind, so a recycled holder acts on its current item.
        holder.binding.root.setSafeClickListener {
            item.clickListener?.invoke()
            // Runs even when the item has no clickListener.
            onItemClick.invoke()
        }
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because RecyclerView adds the view itself.
        return ItemViewHolder(ItemMessageAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class ItemViewHolder(val binding: ItemMessageAvatarBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BottomMoreItem) {
            binding.title.text = item.title
            // A null falls back to an empty description, so a recycled row doesn't keep the
            // previous item's text.
            binding.root.contentDescription = item.contentDescription ?: ""
            // Both branches set visibility, so recycled rows are reset; a blank subtitle collapses
            // the row to its title.
            if (!item.subTitle.isNullOrBlank()) {
                binding.subTitle.visibility = View.VISIBLE
                binding.subTitle.text = item.subTitle
            } else {
                binding.subTitle.visibility = View.GONE
            }
        }
    }
}
