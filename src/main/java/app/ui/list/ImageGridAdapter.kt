/*
 * Shows a post's images as thumbnails with 8dp rounded corners and reports taps to imageClick as
 * the tapped item's position. ExclusivePostAdapter builds one per bound post from its image urls
 * and decides what a tap opens.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.util2.dpToPx
import live.customer.ImageItem

class ImageGridAdapter(
    private val imageClick: (position: Int) -> Unit
) : ListAdapter<ImageItem, ImageItemViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Items are matched by url, so two images with the same url in one list count as the same
         * item.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageItem>() {

            override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean {
                return oldItem.url == newItem.url
            }
        }
    }

    override fun onBindViewHolder(holder: ImageItemViewHolder, position: Int) {
        val item = getItem(position)
        ImageLoader.loadUrlOptions(holder.binding.startIcon, item.url, cornerRadius = dpToPx(8))
        holder.binding.startIcon.setOnClickListener {
            // Reports the holder's current adapter position at click time.
            val currentPosition = holder.adapterPosition
            // adapterPosition is NO_POSITION while the holder is being removed or the layout is
            // pending, and a tap is ignored in that case.
            if (currentPosition != RecyclerView.NO_POSITION) imageClick(currentPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageItemViewHolder = ImageItemViewHolder.create(parent)
}
