/*
 * Lists group members as rows of avatar, nickname and sex-age view, and reports a tap on any row
 * to the callback. Items are diffed with GroupMemberBean's callback, while the holder reads
 * MemberBean fields, so each GroupMemberBean is passed where a MemberBean is expected.
 */
package app.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding7.AvatarSexAgeBinding
import com.cynovo.jalralio.feature.message.base.bean.GroupMemberBean
import com.obrovan.data.member_info.bean.MemberBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import member.bindUserAvatar

class GroupMemberAdapter(
    private val onItemClickListener: (GroupMemberBean) -> Unit
) : ListAdapter<GroupMemberBean, GroupMemberAdapter.GroupMemberViewHolder>(GroupMemberBean.getDiffCallback()) {

    override fun onBindViewHolder(holder: GroupMemberViewHolder, position: Int) {
        val bean = getItem(position)
        holder.bindMember(bean!!)
        // The whole row is clickable, and the listener is reset on each bind so a recycled row
        // reports the member it now shows.
        holder.binding.root.setOnClickListener { v ->
            onItemClickListener(bean!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMemberViewHolder {
        val binding = AvatarSexAgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupMemberViewHolder(binding)
    }

    class GroupMemberViewHolder(val binding: AvatarSexAgeBinding) :
        RecyclerView.ViewHolder(binding.root)  {
        fun bindMember(member: MemberBean) {
            val avatarView = binding.avatarView
            avatarView.bindUserAvatar(member)
            binding.textView.text = member.nickname
            binding.sexAgeView.updateSexAge(member.sex, member.age)
        }
    }
}
