/*
 * Shows member options as a single-choice list in which this adapter marks at most one item
 * selected. As a ListAdapter it takes data through submitList, and DiffUtil redraws only the
 * changed rows: items match by id and count as changed when any field differs. Tapping a row
 * selects it and then reports its id.
 */
package app.ui.adapter2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.loadUrl
import app.model2.MemberEditItem

class SelectionAdapter(private val onItemClicked: (checkedId: Int) -> Unit) :
    ListAdapter<MemberEditItem, SelectionViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MemberEditItem>() {
            override fun areItemsTheSame(
                oldItem: MemberEditItem,
                newItem: MemberEditItem
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MemberEditItem,
                newItem: MemberEditItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    fun getCheckedId(): Int {
        // Returns 0 when nothing is selected, so that result can't be told apart from a selected
        // item whose id is 0.
        return currentList.firstOrNull { it.selected }?.id ?: 0
    }

    fun getCheckedItem(): MemberEditItem? {
        return currentList.firstOrNull { it.selected }
    }

    fun setCheckedId(id: Int) {
        // Builds a new list rather than changing items in place, so the diff sees the change. With
        // ids 1, 2 and 3 and an argument of 2, only item 2 ends up selected. An id that isn't in
        // the list clears every selection.
        submitList(currentList.map { it.copy(selected = it.id == id) })
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        binding.nameText.text = item.name
        binding.descText.text = item.desc
        binding.checkBox.isChecked = item.selected
        binding.imageView.loadUrl(item.icon)
        binding.root.setOnClickListener {
            setCheckedId(item.id)
            // onItemClicked gets the id directly; currentList is replaced only after the diff
            // finishes, so getCheckedId may still return the previous choice at this point.
            onItemClicked(item.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        return SelectionViewHolder.create(parent)
    }

}
