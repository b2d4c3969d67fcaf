/*
 * Lists PhotoGalleryItem entries with an icon, a name and a progress text. The icon is drawn in
 * grayscale when status is 0 and in full color otherwise. A row click passes its item to
 * onClickItemListener, and DIFF_CALLBACK compares whole items by equality for both identity and
 * contents.
 */
package adapter

import android.graphics.ColorMatrix
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.community.PhotoGalleryItem
import app.image.ImageLoader

class ProductAdapter(
    private val onClickItemListener: (item: PhotoGalleryItem) -> Unit
) : ListAdapter<PhotoGalleryItem, ProductViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            ImageLoader.loadGifUrl(icon, item.icon)
            ImageLoader.loadGifUrl(icon, item.icon)
            // Saturation is set on every bind. A recycled icon that was greyed therefore regains
            // color when it is bound to an item whose status is not 0.
            val matrix = ColorMatrix().apply {
                if (item.status == 0) {
                    setSaturation(0.0F)
                } else {
                    setSaturation(1.0F)
                }
            }
            icon.colorFilter = android.graphics.ColorMatrixColorFilter(matrix)
            title.text = item.name
            // Progress reads current over total, so current 2 and total 5 give 2/5.
            subtitle.text = "${item.current}/${item.total}"
            root.setOnClickListener {
                onClickItemListener(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder.create(parent)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PhotoGalleryItem>() {
            override fun areItemsTheSame(oldItem: PhotoGalleryItem, newItem: PhotoGalleryItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: PhotoGalleryItem, newItem: PhotoGalleryItem): Boolean {
                return oldItem == newItem
            }

        }
    }
}
