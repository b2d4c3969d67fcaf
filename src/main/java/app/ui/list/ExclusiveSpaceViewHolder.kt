/*
 * Wraps an inflated ItemInfoBinding so the adapter can reach the row's views through itemBinding;
 * create builds the binding from the parent's context.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemInfoBinding

class ExclusiveSpaceViewHolder(
    val itemBinding: ItemInfoBinding
) : RecyclerView.ViewHolder(itemBinding.root) {

    companion object {
        fun create(
            parent: ViewGroup
        ): ExclusiveSpaceViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Passing parent with attachToRoot false keeps the parent's layout params while
            // leaving RecyclerView to attach the view itself.
            val viewBinding = ItemInfoBinding.inflate(inflater, parent, false)
            return ExclusiveSpaceViewHolder(viewBinding)
        }
    }
}
