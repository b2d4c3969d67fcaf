/*
 * Shows SubscribeInfoBean entries as rows, each with a circular avatar loaded through the GIF
 * loader, the member nickname, a description, and a divider that appears only for items with new
 * posts. Tapping either the whole row or its headline routes to "/member/dorvelio" with the item's
 * memberId, then calls enterAction with that item. Rows are created through
 * ExclusiveSpaceViewHolder.create, and list updates are diffed using SubscribeInfoBean equality.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.community.SubscribeInfoBean
import app.core2.setSafeClickListener
import app.image.ImageLoader
import app.router.Router

class ExclusiveSpaceAdapter(
    val enterAction: (SubscribeInfoBean) -> Unit
) : ListAdapter<SubscribeInfoBean, ExclusiveSpaceViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExclusiveSpaceViewHolder {
        return ExclusiveSpaceViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ExclusiveSpaceViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.itemBinding
        ImageLoader.loadGifUrl(
            view = binding.icon,
            url = item.memberAvatar, circle = true
        )
        binding.detail.text = item.memberNickname
        binding.subtitle.text = item.desc
        // The divider is bound on every pass, so a recycled row never keeps the previous item's
        // divider state.
        binding.divider.isVisible = item.isNewPost
        binding.root.setSafeClickListener {
            Router.navigateWithParams(
                "/member/dorvelio",
                "targetId" to item.memberId,
            )
            // Navigation starts before enterAction runs, so the callback sees the item only after
            // the route has been requested.
            enterAction(item)
        }
        binding.headline.setSafeClickListener {
            Router.navigateWithParams(
                "/member/dorvelio",
                "targetId" to item.memberId,
            )
            enterAction(item)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SubscribeInfoBean>() {
            override fun areItemsTheSame(
                oldItem: SubscribeInfoBean,
                newItem: SubscribeInfoBean
            ): Boolean {
                // Identity uses full equals, so an item whose fields change is treated as a
                // different item rather than as the same item with new contents.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: SubscribeInfoBean,
                newItem: SubscribeInfoBean
            ): Boolean {
                // Once areItemsTheSame is true, the contents are already equal under the same
                // check, so a changed-contents rebind never follows from this callback.
                return oldItem == newItem
            }
        }
    }
}
