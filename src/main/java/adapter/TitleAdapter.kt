/*
 * Shows MemberHonorItem rows as an icon with a label through TitleViewHolder, and calls the
 * no-argument onClickItem for a click on any row. Both diff checks use full item equality.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.community.MemberHonorItem
import app.image.ImageLoader

class TitleAdapter(
    private val onClickItem: () -> Unit
) : ListAdapter<MemberHonorItem, TitleViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // Only an item with a non-empty icon gets its icon, its name and a selected label.
            // Otherwise the image, text and selected state are cleared, so a recycled row does not
            // keep a previous item's content.
            if (item.icon.isNotEmpty()) {
                ImageLoader.loadGifUrl(icon, item.icon)
                label.isSelected = true
                label.text = item.name
            } else {
                icon.setImageDrawable(null)
                label.isSelected = false
                label.text = ""
            }
            root.setOnClickListener {
                onClickItem()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        return TitleViewHolder.create(parent)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MemberHonorItem>() {
            override fun areItemsTheSame(oldItem: MemberHonorItem, newItem: MemberHonorItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MemberHonorItem, newItem: MemberHonorItem): Boolean {
                return oldItem == newItem
            }

        }
    }
}
