/*
 * Holds the ItemRowBinding for one feed row. create inflates it against the parent without
 * attaching it, because RecyclerView adds the row view itself.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemRowBinding

class FeedViewHolder(
    val binding: ItemRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): FeedViewHolder {
            val binding = ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FeedViewHolder(binding)
        }
    }
}
