/*
 * Shows banner items as a long repeating strip. getItemCount reports 1000 rows once any list is
 * submitted, and onBindViewHolder maps each row back to a real item with position % repeatCount
 * before filling in its title and GIF image. Row 0 gets a left margin of a full screen width, and
 * every other row gets 5 dp. Items are diffed by whole-object equality.
 */
package app.ui.lists

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.loadGifUrl
import app.util2.DisplayUtils
import app.util2.dpToPx
import member.model.BannerItem

class BannerAdapter(private val repeatCount: Int)  : ListAdapter<BannerItem,BannerViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BannerItem>() {
            override fun areItemsTheSame(
                oldItem: BannerItem,
                newItem: BannerItem
            ): Boolean {
                // Identity uses full equality, so an item whose fields change is treated as
                // removed and re-inserted rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: BannerItem,
                newItem: BannerItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * 1000 once any list is submitted, whatever its size, and 0 while it is empty; each position
     * maps back through position % repeatCount.
     */
    override fun getItemCount(): Int = if (currentList.isEmpty()) 0 else 1000

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder.create(parent = parent)
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Example: with repeatCount 3, position 7 gives 7 % 3 = 1, the second item. repeatCount
        // must not exceed the submitted list size or getItem goes out of range, and a repeatCount
        // of 0 throws on the modulo.
        val item = getItem(position%repeatCount)
        holder.binding.apply {
            mainText.text = item.title
            mainImage.loadGifUrl(item.imageUrl, rounded = true)
            // The cast needs margin-capable layout params from the layout. The margin is set on
            // every bind because holders are recycled, so a holder first used at row 0 would
            // otherwise keep the screen-width margin.
            mainLayout.layoutParams = (mainLayout.layoutParams as MarginLayoutParams).apply {
                leftMargin = if (position == 0) {
                    DisplayUtils.screenWidth
                }else {
                    dpToPx(5)
                }
            }
        }
    }
}
