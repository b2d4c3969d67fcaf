/*
 * Shows CoinsData rows as count text, an icon and a selected or unselected background, and keeps
 * one selection. A row click rebuilds the list with select set only where count matches the
 * clicked row, then resubmits it. The diff callback treats rows with equal counts as the same row,
 * and it rebinds a row when select or icon differs.
 */
package app.redpacket.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.loadByUrl
import redpacket.CoinsData
import res.SelectBackgrounds.SELECTED
import res.SelectBackgrounds.UNSELECTED

class AmountListAdapter : ListAdapter<CoinsData, AmountViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CoinsData>() {
            override fun areItemsTheSame(oldItem:CoinsData, newItem:CoinsData):Boolean {
                return oldItem.count == newItem.count
            }

            override fun areContentsTheSame(oldItem:CoinsData, newItem:CoinsData):Boolean {
                // Selection or icon changes trigger a rebind.
                return oldItem.select == newItem.select && oldItem.icon == newItem.icon
            }
        }

        /**
         * Example: counts 10, 50, 100 with 10 selected. Clicking 50 yields select false, true,
         * false, so only the first two rows rebind.
         */
        fun selectItem(adapter:AmountListAdapter, item:CoinsData, view:View) {
            adapter.submitList(
                    adapter.currentList.map { it.copy(select = it.count == item.count) }
            )
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, type:Int):AmountViewHolder {
        return AmountViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder:AmountViewHolder, position:Int) {
        val data = getItem(position)

        holder.binding.run {
            countText.text = data.count.toString()

            iconImage.loadByUrl(data.icon)

            root.setBackgroundResource(if (data.select) SELECTED else UNSELECTED)

            root.setOnClickListener {
                AmountListAdapter.selectItem(this@AmountListAdapter, data, it)
            }
        }
    }

    /**
     * Returns the first selected row, or null if none is selected. currentList changes only after
     * the submitted diff finishes.
     */
    fun getSelectedItem():CoinsData? = currentList.find { it.select }
}
