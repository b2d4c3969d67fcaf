/*
 * Binds FamilyMember entries into member rows. Each bind loads the avatar and nickname, shows the
 * nation flag only when it is non-empty, and picks a role badge from member.role. It also builds a
 * fresh MedalAdapter for the medal strip. The corner button appears only for members with
 * callRemoveMember set whose role is not 1, and its click passes the id to onClick2Operation. A
 * click on the row navigates to the member detail route.
 */
package app.family.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding7.SexAgeListBinding
import app.core2.ActivityUtils
import app.core2.setSafeClickListener
import com.melnetia.jalralio.R
import app.i18n.I18nResources
import app.image.ImageLoader
import app.router.Router
import app.ui.adapter2.MedalAdapter
import app.util2.dpToPx
import family.FamilyMember
import text.isNullOrEmpty

class MemberAdapter : ListAdapter<FamilyMember, MemberAdapter.MemberViewHolder>(FamilyMember.itemCallback) {

    class MemberViewHolder(val binding: SexAgeListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder =
        MemberViewHolder(
            SexAgeListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = getItem(position)

        ImageLoader.loadUrlOptions(
            holder.binding.avatarImage,
            member.avatarUrl
        )
        holder.binding.heightText.text = member.nickname

        holder.binding.ageText.visibility = if (isNullOrEmpty(member.nationFlag)) View.GONE else View.VISIBLE
        /**
         * The text is assigned even when the view was just hidden.
         */
        holder.binding.ageText.text = member.nationFlag

        /**
         * Only role 1 and role 2 get a badge, each with its own icon, label and background. Any
         * other value, such as 0 or 3, takes the else branch and hides rightList entirely.
         */
        when (member.role) {
            1 -> {
                holder.binding.rightList.visibility = View.VISIBLE
                holder.binding.iconImage.setImageResource(R.drawable.ic_member_role_leader)
                holder.binding.countText.text = I18nResources.getString(ActivityUtils.getAppContext(),R.string.member_role_leader)
                holder.binding.rightList.setBackgroundResource(R.drawable.bg_member_role_leader)
            }
            2 -> {
                holder.binding.rightList.visibility = View.VISIBLE
                holder.binding.iconImage.setImageResource(R.drawable.ic_member_role_admin)
                holder.binding.countText.text = I18nResources.getString(ActivityUtils.getAppContext(),R.string.member_role_admin)
                holder.binding.rightList.setBackgroundResource(R.drawable.bg_member_role_admin)
            }
            else -> {
                holder.binding.rightList.visibility = View.GONE
            }
        }

        /**
         * A null medal list becomes empty and a null id becomes "", so MedalAdapter always gets
         * non-null arguments. A new adapter is attached on every bind, with icons sized to
         * dpToPx(16).
         */
        val medals = (member.medalUrls ?: listOf())
        val memberId = (member.id ?: "")
        holder.binding.itemsList.adapter = MedalAdapter(medals, dpToPx(16), memberId)

        /**
         * A role 1 member never shows the corner button, even when callRemoveMember is true.
         */
        if (member.callRemoveMember && member.role != 1) {
            holder.binding.cornerImage.visibility = View.VISIBLE
        } else {
            holder.binding.cornerImage.visibility = View.GONE
        }

        holder.binding.sexAgeView.updateSexAge(member.sex, member.age)
        /**
         * nameText shows the contribute value converted to a string.
         */
        holder.binding.nameText.text = member.contribute.toString()

        holder.binding.cornerImage.setSafeClickListener {
            // A null id is passed to the callback as "".
            member.onClick2Operation?.invoke(member.id ?: "")
        }

        holder.binding.root.setSafeClickListener {
            // member.id is passed here as it stands, while the corner click replaces a null id
            // with "".
            Router.navigateWithParams(
                "/member/member_detail",
                "target_id" to member.id,
                "source" to "family_detail"
            )
        }
    }
}
