/*
 * Shows pending family applications as user cards, each with avatar, nickname, sex and age, a
 * strip of medals, and agree and reject buttons. ListAdapter compares submitted lists with
 * FamilyApplyMember.diffCallback, onCreateViewHolder inflates a card, and onBindViewHolder fills
 * it for one position. The two buttons pass the decision to the caller through onItemClick, while
 * a tap on the card itself opens the member detail page.
 */
package family.apply.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding7.UserCardBinding
import app.core2.setSafeClickListener as setSafeClick
import app.image.ImageLoader
import app.router.Router
import app.ui.adapter2.MedalAdapter
import app.util2.dpToPx
import com.jalralio.feature.message.family.repo.bean.FamilyApplyMember
import gift.res.GiftResRepository

class FamilyApplyAdapter(
    val onItemClick: ((applyId: Int?, userId: String, isAccept: Boolean) -> Unit)
) : ListAdapter<FamilyApplyMember, FamilyApplyAdapter.ViewHolder>(
    FamilyApplyMember.diffCallback
) {

    class ViewHolder(val binding: UserCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = UserCardBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        ImageLoader.loadUrlOptions(holder.binding.rightImage, item.avatar_url, circle = true)
        holder.binding.titleView.text = item.nickname
        //年龄和性别
        holder.binding.sexAgeView.updateSexAge(item.sex, item.age)
        // 称号
        val medal = item.effect?.medals
        if (!medal.isNullOrEmpty()) {
            medal.forEach {
                // This sets url on the medal objects themselves, so the item keeps the looked-up
                // image after the bind. Medals whose lookup gives a null or empty url are dropped
                // by the filter below.
                it.url = GiftResRepository.getGiftImage(it.id.toString())
            }
            val list = medal.filter {
                !it.url.isNullOrEmpty()
            }
            holder.binding.recyclerView.visibility = View.VISIBLE
            // A new MedalAdapter is built on every bind, with 16dp converted to pixels as the
            // size. A null member id is passed as an empty string.
            holder.binding.recyclerView.adapter = MedalAdapter(list, 16.dpToPx(), item.id?:"")
        } else {
            holder.binding.recyclerView.visibility = View.GONE
        }

        //同意和拒绝按钮
        holder.binding.leftImage.setSafeClick {
            // The agree and reject buttons differ only in the last argument. applyId may be null
            // here.
            onItemClick(item.applyId, item.id?:"", true)
        }
        holder.binding.coverImage.setSafeClick {
            onItemClick(item.applyId, item.id?:"", false)
        }

        holder.binding.root.setSafeClick {
            Router.navigateWithParams("/member/member_detail", "target_id" to item.id, "source" to "family_apply")
        }

        // Only the last row hides its divider. With three items, position 2 has no divider, and
        // positions 0 and 1 show one.
        holder.binding.dividerView.visibility =
            if (position == itemCount - 1) View.GONE else View.VISIBLE
    }
}
