/*
 * Shows SurpriseBox items as a row of image-and-title cards through ListAdapter, which diffs each
 * submitted list against the previous one off the main thread.
 */
package app.live.member

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.ImageLoader
import app.live.rank.SurpriseBox
import app.util2.dpToPx

class RankListAdapter :
    ListAdapter<SurpriseBox, RankViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SurpriseBox>() {
            // Identity and contents both use equals, so an edited item counts as removed and
            // re-inserted rather than changed in place.
            override fun areItemsTheSame(
                oldItem: SurpriseBox,
                newItem: SurpriseBox
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: SurpriseBox,
                newItem: SurpriseBox
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            ImageLoader.load(image, item.imageUrl)
            title.text = item.title
            // First item has no leading gap
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The margin is set on every bind because holders are reused. Position 0 gets 0
                // dp, and every later card gets 9 dp converted to pixels.
                marginStart = (if (position == 0) 0 else 9).dpToPx()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RankViewHolder = RankViewHolder.create(parent)
}
