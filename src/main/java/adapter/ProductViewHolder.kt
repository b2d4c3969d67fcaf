/*
 * Holds an ItemHeaderBinding for ProductAdapter. create inflates it from the parent's context
 * without attaching it, leaving RecyclerView to add the row view.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemHeaderBinding

class ProductViewHolder(val binding: ItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ProductViewHolder {
            return ProductViewHolder(
                ItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
