/*
 * Holds the ItemImageBinding for one grid cell. create inflates it against the parent without
 * attaching it, because RecyclerView attaches holder views itself.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemImageBinding

class ImageItemViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(parent: ViewGroup): ImageItemViewHolder = ItemImageBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).run(::ImageItemViewHolder)
    }
}
