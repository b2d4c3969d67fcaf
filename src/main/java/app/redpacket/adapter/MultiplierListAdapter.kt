/*
 * Lists CountData rows as x-prefixed multipliers with highlight backgrounds, and keeps one
 * selection. A click resubmits the current list with select true only where count matches the
 * clicked row. Rows are keyed by count and rebound when select changes.
 */
package app.redpacket.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import redpacket.CountData
import res.SelectBackgrounds.HIGHLIGHT_SELECTED
import res.SelectBackgrounds.HIGHLIGHT_UNSELECTED

class MultiplierListAdapter : ListAdapter<CountData, MultiplierViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CountData>() {
            override fun areItemsTheSame(oldItem:CountData, newItem:CountData):Boolean {
                return oldItem.count == newItem.count
            }

            override fun areContentsTheSame(oldItem:CountData, newItem:CountData):Boolean {
                // Only select is compared. A change in another field under the same count will not
                // rebind the row.
                return oldItem.select == newItem.select
            }
        }

        fun selectItem(adapter:MultiplierListAdapter, item:CountData, view:View) {
            adapter.submitList(
                    adapter.currentList.map { it.copy(select = it.count == item.count) }
            )
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, type:Int):MultiplierViewHolder {
        return MultiplierViewHolder.create(parent)
    }

     override fun onBindViewHolder(holder:MultiplierViewHolder, position:Int) {
        val data = getItem(position)

        holder.binding.run {
            // Example: count 3 displays as x3.
            multiplierText.text = "x${data.count}"

            root.setBackgroundResource(if (data.select) HIGHLIGHT_SELECTED else HIGHLIGHT_UNSELECTED)

            root.setOnClickListener {
                MultiplierListAdapter.selectItem(this@MultiplierListAdapter, data, it)
            }
        }
    }

    /**
     * Returns the first selected row, or null if none is selected.
     */
    fun getSelectedItem():CountData? = currentList.find { it.select }
}
