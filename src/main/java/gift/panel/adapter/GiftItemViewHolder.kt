/*
 * Wraps a GiftItemBinding as a RecyclerView holder; create inflates it with the parent's context
 * and layout params but leaves attaching the view to RecyclerView.
 */
package gift.panel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gift.databinding.GiftItemBinding

class GiftItemViewHolder(
    val binding: GiftItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) : GiftItemViewHolder {
            val binding = GiftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GiftItemViewHolder(binding)
        }
    }
}
