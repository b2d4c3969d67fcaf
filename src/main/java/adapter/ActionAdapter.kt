/*
 * Shows MemberHonorItem rows through ActionViewHolder, and ListAdapter diffs each submitted list
 * with DIFF_CALLBACK before calling onBindViewHolder for new or changed positions. Each bind
 * switches the icon layout and wires a click to the single no-argument onClickItem. Every row
 * therefore triggers the same action, whatever item it shows.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.community.MemberHonorItem
import app.image.ImageLoader

class ActionAdapter(
    private val onClickItem: () -> Unit
) : ListAdapter<MemberHonorItem, ActionViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // A non-empty icon swaps the start icon for the middle and end icons; an empty icon
            // shows the start icon and hides the middle and end icons.
            if (item.icon.isNotEmpty()) {
                middleIcon.visibility = View.VISIBLE
                endIcon.visibility = View.VISIBLE
                ImageLoader.loadGifUrl(middleIcon, item.icon)
                startIcon.visibility = View.GONE
            } else {
                middleIcon.visibility = View.GONE
                endIcon.visibility = View.GONE
                startIcon.visibility = View.VISIBLE
            }
            // The listener is set again on each bind. It passes no item or position to the
            // callback.
            root.setOnClickListener {
                onClickItem()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        return ActionViewHolder.create(parent)
    }

    companion object {
        /**
         * Identity and contents both use full equality. An item whose fields change is therefore
         * diffed as a removal plus an insertion, not as an in-place change.
         */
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
