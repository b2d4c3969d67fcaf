/*
 * Holds the binding for one selection row; create inflates the row layout with the parent's
 * context without attaching it, and RecyclerView adds the row itself.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.databinding.SelectionItemBinding

class SelectionViewHolder(val binding: SelectionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SelectionViewHolder {
            return SelectionViewHolder(SelectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
        }
    }
}
