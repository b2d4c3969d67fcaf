/*
 * Binds GiftWallItemData entries into rows that show a badge, name and count, greyed out when
 * status is 0. The targetId is compared with AccountManager.uid to decide whether the light-up
 * title is offered. A title click goes to onClickLightUp, and a row click goes to
 * onClickItemListener along with the row view. DIFF_CALLBACK matches rows by id, so a changed
 * entry is rebound in place.
 */
package adapter

import android.graphics.ColorMatrix
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.account.AccountManager
import app.community.GiftWallItemData
import app.core2.ViewClickUtils
import app.image.ImageLoader
import app.util2.dpToPx

class LightUpAdapter(
    private val targetId: String,
    val onClickItemListener: (v: View, item: GiftWallItemData) -> Unit,
    val onClickLightUp: (item: GiftWallItemData) -> Unit
) : ListAdapter<GiftWallItemData, LightUpViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: LightUpViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            ImageLoader.loadGifUrl(badge, item.icon)
            // Saturation 0 renders the badge in grayscale for status 0. Saturation 1 is the
            // identity matrix, which restores full color on a recycled view that was greyed
            // before.
            val matrix = ColorMatrix().apply {
                if (item.status == 0) {
                    setSaturation(0.0F)
                } else {
                    setSaturation(1.0F)
                }
            }
            badge.colorFilter = android.graphics.ColorMatrixColorFilter(matrix)
            secondaryText.text = item.name
            // For current = 3 the count reads x3, and it is hidden for status 0.
            tertiaryText.text = "x${item.current}"
            tertiaryText.visibility = if (item.status == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            titleText.visibility =
                if (item.status == 0 && AccountManager.uid != targetId) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            ViewClickUtils.setSafeClickListener(titleText) {
                onClickLightUp(item)
            }

            ViewClickUtils.setSafeClickListener(root) {
                onClickItemListener(root, item)
            }

            // extra bottom space below the last item
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            // With 5 items, position 4 gets 35 dp and positions 0 to 3 get 0. The explicit 0
            // matters because a recycled row keeps the margin set by an earlier bind.
            params.bottomMargin = if (position == itemCount - 1) {
                35.dpToPx()
            } else {
                0
            }
            root.layoutParams = params
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LightUpViewHolder {
        return LightUpViewHolder.create(parent)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GiftWallItemData>() {
            override fun areItemsTheSame(
                oldItem: GiftWallItemData,
                newItem: GiftWallItemData
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: GiftWallItemData,
                newItem: GiftWallItemData
            ): Boolean {
                // Status, name, icon and count are compared, so a change to any of them
                // triggers a rebind.
                return oldItem.status == newItem.status &&
                    oldItem.name == newItem.name &&
                    oldItem.icon == newItem.icon &&
                    oldItem.current == newItem.current
            }
        }
    }
}
