/*
 * Lists OptionData rows as title text with highlight backgrounds, and keeps one selection. A click
 * resubmits the current list with select true only where type matches the clicked row. Rows are
 * keyed by type, and only a change in select counts as new content.
 */
package app.redpacket.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import redpacket.OptionData
import res.SelectBackgrounds.HIGHLIGHT_SELECTED
import res.SelectBackgrounds.HIGHLIGHT_UNSELECTED

class TitleListAdapter : ListAdapter<OptionData, TitleViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OptionData>() {
            override fun areItemsTheSame(oldItem:OptionData, newItem:OptionData):Boolean {
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldItem:OptionData, newItem:OptionData):Boolean {
                // Text is not compared, so new text under the same type and select state will not
                // redraw the row.
                return oldItem.select == newItem.select
            }
        }

        fun selectItem(adapter:TitleListAdapter, item:OptionData, view:View) {
            adapter.submitList(
                    adapter.currentList.map { it.copy(select = it.type == item.type) }
            )
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, type:Int):TitleViewHolder {
        return TitleViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder:TitleViewHolder, position:Int) {
        val data = getItem(position)

        holder.binding.run {
            titleText.text = data.text

            root.setBackgroundResource(if (data.select) HIGHLIGHT_SELECTED else HIGHLIGHT_UNSELECTED)

            root.setOnClickListener {
                TitleListAdapter.selectItem(this@TitleListAdapter, data, it)
            }
        }
    }

    /**
     * Returns the first row with select set, or null when there is none. It reads currentList,
     * which lags until a submitted diff completes.
     */
    fun getSelectedItem():OptionData? = currentList.find { it.select }
}
