/*
 * Holds the item layout binding for one row; create inflates it against the parent with
 * attachToRoot false, since RecyclerView attaches the row itself.
 */
package effect.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemEffectBinding

class EffectViewHolder (
    val binding: ItemEffectBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): EffectViewHolder {
            val binding = ItemEffectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return EffectViewHolder(binding)
        }
    }
}
