/*
 * Lists CoinsRedPacketData rows with the coin count, an x-prefixed red packet count and a selected
 * or unselected background, and keeps one selection. Clicking a row resubmits copies of the
 * current list in which select is true only for items whose coinsCount matches the clicked one.
 */
package app.redpacket.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import redpacket.CoinsRedPacketData
import res.SelectBackgrounds.SELECTED
import res.SelectBackgrounds.UNSELECTED

class CountListAdapter : ListAdapter<CoinsRedPacketData, CountViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CoinsRedPacketData>() {
            override fun areItemsTheSame(oldItem:CoinsRedPacketData, newItem:CoinsRedPacketData):Boolean {
                // Rows are the same item when coinsCount is equal. A changed coinsCount shows up
                // as a removal plus an insertion, not as a rebind.
                return oldItem.coinsCount == newItem.coinsCount
            }

            override fun areContentsTheSame(oldItem:CoinsRedPacketData, newItem:CoinsRedPacketData):Boolean {
                // Both select and redPacketCount are compared, so a change in either under the
                // same coinsCount redraws the row.
                return oldItem.select == newItem.select && oldItem.redPacketCount == newItem.redPacketCount
            }
        }

        /**
         * Matching uses only coinsCount. So the row data captured by the click listener at bind
         * time still selects the right row after later list copies.
         */
        fun selectItem(adapter:CountListAdapter, item:CoinsRedPacketData, view:View) {
            adapter.submitList(
                    adapter.currentList.map { it.copy(select = it.coinsCount == item.coinsCount) }
            )
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, type:Int):CountViewHolder {
        return CountViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder:CountViewHolder, position:Int) {
        val data = getItem(position)

        holder.binding.run {
            coinsText.text = data.coinsCount.toString()
            redPacketText.text = "x${data.redPacketCount}"

            root.setBackgroundResource(if (data.select) SELECTED else UNSELECTED)

            root.setOnClickListener {
                CountListAdapter.selectItem(this@CountListAdapter, data, it)
            }
        }
    }

    fun getSelectedItem():CoinsRedPacketData? = currentList.find { it.select }
}
