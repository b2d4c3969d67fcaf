/*
 * Holds the inflated binding for one RecommendAdapter row, and a factory that inflates that layout
 * for a given parent.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding7.ItemMessageAvatarBinding

class RecommendViewHolder(val binding: ItemMessageAvatarBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): RecommendViewHolder {
            // Passing false keeps the view detached from parent, because RecyclerView attaches row
            // views itself; the parent is still used for layout params.
            val binding = ItemMessageAvatarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return RecommendViewHolder(binding)
        }
    }
}
