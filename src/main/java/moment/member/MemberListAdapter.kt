/*
 * A paged list of share targets. Pages of ShareMemberBean feed the adapter, and the diff callback
 * matches rows by chatId. Each bound row loads a round avatar, the nickname and a sex-age badge,
 * and on tap hands its member to onShare.
 */
package moment.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.sexage.AbsSexAgeBinding
import app.image.ImageLoader
import chat.model.ShareMemberBean

/** The chat friends a moment can be shared to; a tap on a row hands its member to [onShare]. */
class MemberListAdapter(private val onShare: (ShareMemberBean) -> Unit) :
    PagingDataAdapter<ShareMemberBean, MemberListAdapter.MemberViewHolder>(diffCallback) {

    class MemberViewHolder(val binding: AbsSexAgeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(AbsSexAgeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        /**
         * getItem is null for a paging placeholder not yet loaded; such a row stays unbound.
         */
        val member = getItem(position) ?: return
        ImageLoader.loadImage(holder.binding.avatarView, member.avatarUrl, isCircle = true)
        holder.binding.titleText.text = member.nickname
        holder.binding.sexAgeView.updateSexAge(member.sex, member.age)
        /**
         * The listener closes over this member, so a recycled holder gets a fresh one on each
         * bind.
         */
        holder.binding.root.setOnClickListener { onShare(member) }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ShareMemberBean>() {
            // Rows count as the same item when chatId matches; their contents are compared with
            // ShareMemberBean's equals.
            override fun areItemsTheSame(oldItem: ShareMemberBean, newItem: ShareMemberBean) = oldItem.chatId == newItem.chatId
            override fun areContentsTheSame(oldItem: ShareMemberBean, newItem: ShareMemberBean) = oldItem == newItem
        }
    }
}
