/*
 * Shows TitleWallItem2 entries as rows in a RecyclerView. ListAdapter diffs each submitted list
 * through DIFF_CALLBACK, and FeedViewHolder.create inflates each row. onBindViewHolder fills the
 * row's icon, title and subtitle and sends row taps to the onItemClick lambda passed at
 * construction.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.community.TitleWallItem2
import app.image.ImageLoader

class FeedAdapter(
    private val onItemClick: (TitleWallItem2) -> Unit
) : ListAdapter<TitleWallItem2, FeedViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        return FeedViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        // 用 ImageLoader 加载图标
        ImageLoader.loadGifUrl(binding.icon, item.icon)
        binding.title.text = item.rewardTimes
        binding.subtitle.text = item.name
        // A TextView set to marquee scrolls only while it is selected, so this turns on the
        // scrolling for a subtitle laid out that way.
        binding.subtitle.isSelected = true

        // A new listener is set on every bind, so a recycled row always reports the item it
        // currently shows.
        binding.root.setOnClickListener {
            onItemClick(item)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TitleWallItem2>() {
            override fun areItemsTheSame(oldItem: TitleWallItem2, newItem: TitleWallItem2): Boolean {
                // Identity here is full equality, so an item with any changed field counts as a
                // removal plus an insertion rather than an in-place change.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: TitleWallItem2, newItem: TitleWallItem2): Boolean {
                return oldItem == newItem
            }
        }
    }
}
