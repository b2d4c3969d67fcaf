/*
 * Shows members as rows with a round avatar, a nickname and a diamond count. Tapping the status
 * text passes the member's id to itemClick. Tapping the avatar builds a member detail route for
 * that id with source "cp".
 */
package telnerel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberGiftMemberBean
import app.image.ImageLoader
import ui.ad.AdItemBinding
import app.router.Router

/**
 * Row identity and content changes are decided by MemberGiftMemberBean.DIFF_CALLBACK whenever a new
 * list is submitted.
 */
class GiftMemberAdapter(val itemClick: (String) -> Unit) :
    ListAdapter<MemberGiftMemberBean, GiftMemberAdapter.ViewHolder>(MemberGiftMemberBean.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        ImageLoader.loadGifUrl(holder.binding.imageIcon, item.avatar_url, circle = true)
        holder.binding.subtitleText.text = item.nickname
        // The template turns the value into a string, so the number is shown as text and not read
        // as a string resource id.
        holder.binding.titleView.text = "${item.diamond}"
        holder.binding.statusText.setOnClickListener {
            // A null id is sent as an empty string, so itemClick always gets a non-null String.
            itemClick.invoke(item.id ?: "")
        }

        holder.binding.imageIcon.setOnClickListener {
            Router.buildRoute("/member/member_detail")
                .addParameter("target_id", item.id)
                .addParameter("source", "cp")
                .build()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: AdItemBinding) : RecyclerView.ViewHolder(binding.root)
}
