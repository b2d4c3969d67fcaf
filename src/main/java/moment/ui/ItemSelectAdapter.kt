/*
 * Shows report categories as a single-select list. A tap marks selected only the items whose
 * categoryId matches the tapped one, passes those items to onSelectionChanged, and then rebinds
 * every row.
 */
package moment.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.state2.ReportCategoryBean

class ItemSelectAdapter : RecyclerView.Adapter<ItemViewHolder>() {
    val items = mutableListOf<ReportCategoryBean>()

    var onSelectionChanged: (List<ReportCategoryBean>) -> Unit = {}

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position]) { data ->
            items.forEach { it.selected = it.categoryId == data.categoryId }
            val selectedItems = items.filter { it.selected }
            onSelectionChanged(selectedItems)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder.create(parent)
    }
}
