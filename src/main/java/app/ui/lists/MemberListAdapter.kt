/*
 * Lists invite records, mixing separator rows and member rows in one RecyclerView. Items with
 * isSeparator get view type 1, which onCreateViewHolder turns into a SectionViewHolder, and every
 * other item becomes a MemberViewHolder. Only member rows have data bound to them. Items are
 * diffed by whole-object equality.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.image.loadGifUrl
import app.res.primary.StringIds
import app.router.Router.buildRoute
import member.model.MyInviteBean

class MemberListAdapter : ListAdapter<MyInviteBean, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MyInviteBean>() {
            override fun areItemsTheSame(
                oldItem: MyInviteBean,
                newItem: MyInviteBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: MyInviteBean,
                newItem: MyInviteBean
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The value 1 must match the check in onCreateViewHolder, and any other type falls through
        // to a member row.
        return if (getItem(position).isSeparator) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            SectionViewHolder.create(parent)
        } else {
            MemberViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            // section rows have nothing to bind
        } else if (holder is MemberViewHolder) {
            val item = getItem(position)
            holder.binding.apply {
                numberText.text = item.number.toString()
                avatarImage.loadGifUrl(item.avatarUrl, rounded = true)
                nicknameText.text = item.nickname
                // The label is looked up on every bind through the app context and is the same
                // text for every row.
                labelText.text = I18nResources.getString(ActivityUtils.getAppContext(),StringIds.inviteLabel)
                timeText.text = item.createTime
                // The reward is shown with a leading plus, so 20 becomes +20.
                diamondText.text = "+" + item.diamond
                unreadDot.isVisible = item.isUnread
                // The listener is replaced on each bind and captures this row's item, so a
                // recycled holder opens the member it now shows. The route carries the member id
                // and a fixed source value.
                root.setOnClickListener {
                    buildRoute("/member/member_detail")
                        .addParameter("target_id", item.memberId)
                        .addParameter("source", "invite_user")
                        .build()
                }
                // Visibility is set both ways on every bind so that recycled rows never keep a
                // previous row's expired state.
                expiredView.isVisible = item.isExpired
            }
        }
    }

}
