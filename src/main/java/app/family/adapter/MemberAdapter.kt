/*
 * Shows members as avatar-only cells with no click handling. Lists go through MemberDiffCallback,
 * so a row is matched by id and redrawn only when the new member is not equal to the old one.
 */
package app.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding7.AvatarBinding
import com.obrovan.data.member_info.bean.MemberBean
import member.bindUserAvatar

class MemberAdapter : ListAdapter<MemberBean, MemberAdapter.MemberListViewHolder>(MemberDiffCallback()) {
    override fun onBindViewHolder(holder: MemberListViewHolder, position: Int) {
        val bean = getItem(position)
        holder.bindMember(bean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberListViewHolder {
        val binding = AvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberListViewHolder(binding)
    }

    class MemberListViewHolder(val binding: AvatarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindMember(member: MemberBean){
            val avatarView = binding.avatarView
            // Avatar drawing is left to the shared bindUserAvatar extension.
            avatarView.bindUserAvatar(member)
        }
    }
}
