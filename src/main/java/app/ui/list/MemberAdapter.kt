/*
 * Binds a list of CustomerInfo members to rows made by MemberViewHolder, filling in avatar,
 * nickname and description and passing the bound member to the say-hi or chat callback. New lists
 * are diffed with DIFF_CALLBACK.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.ImageLoader
import app.router.Router
import live.customer.CustomerInfo

class MemberAdapter(
    val sayHiClick: (CustomerInfo) -> Unit,
    val chatClick: (CustomerInfo) -> Unit
) : ListAdapter<CustomerInfo, MemberViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = MemberViewHolder.create(parent)

    override fun onBindViewHolder(
        holder: MemberViewHolder,
        position: Int
    ) {
        val member = getItem(position)
        val binding = holder.binding

        ImageLoader.loadGifUrl(binding.avatarImage, member.memberAvatar, circle = true)
        binding.nicknameText.text = member.memberNickname
        binding.descText.text = member.desc
        // Exactly one of the two buttons shows: say-hi when isValid() is false, chat when it is
        // true.
        binding.sayHiButton.isVisible = !member.isValid()
        binding.chatButton.isVisible = member.isValid()

        binding.chatButton.setOnClickListener {
            chatClick(member)
        }
        binding.sayHiButton.setOnClickListener {
            sayHiClick(member)
        }
        // Tapping the row builds a route to the member detail path, carrying the member id and a
        // fixed source value.
        binding.root.setOnClickListener {
            Router.buildRoute("/member/member_detail")
                .addParameter("target_id", member.memberId)
                .addParameter("source", "dorvelio_members")
                .build()
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CustomerInfo>() {
            // Identity is full equality, so an edited member counts as a different item and is
            // removed and reinserted rather than updated in place.
            override fun areItemsTheSame(
                oldItem: CustomerInfo,
                newItem: CustomerInfo
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: CustomerInfo,
                newItem: CustomerInfo
            ): Boolean = oldItem == newItem
        }
    }

}
