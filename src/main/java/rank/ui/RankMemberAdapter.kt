/*
 * Binds contribution-ranking members to avatar rows in a RecyclerView list. DIFF_CALLBACK lets
 * ListAdapter work out changes between submitted lists. onBindViewHolder fills in the rank, score,
 * name, score icon, avatar and wreath effect on each row built by RankMemberViewHolder.
 */
package rank.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.liveroom.ui.chat.bean.RankMember
import app.image.ImageLoader
import live.effect.EffectCallback
import live.repo.LiveStreamState

/**
 * <pre>
 *     desc   : 贡献榜
 * </pre>
 */
class RankMemberAdapter :
    ListAdapter<RankMember, RankMemberViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RankMember>() {
            override fun areItemsTheSame(oldItem: RankMember, newItem: RankMember): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: RankMember,
                newItem: RankMember
            ): Boolean {
                return oldItem.memberId == newItem.memberId
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankMemberViewHolder {
        return RankMemberViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RankMemberViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the adapter.
        val item = getItem(position)
        val b = holder.binding
        // 排名
        b.subtitleText.visibility = if (item.number > 0) View.VISIBLE else View.GONE
        b.subtitleText.text = item.number.toString()
        // 贡献值
        b.tagText.text = item.score.toString()
        b.nameText.text = item.nickname
        ImageLoader.loadUrl(b.imageView, item.scoreIcon)
        // 头像
        b.avatarView.setAvatar(item.avatar)
        // Only effectId comes from the member; the three middle fields are empty strings, and the
        // event key combines the current mode label with the chat-message widget scene.
        val wreathRes = EffectCallback.WreathRes(
            item.effectId,
            "",
            "",
            "",
            EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(),
                EffectEventScene.Widget.CHAT_MSG
            ),
        )
        b.avatarView.setWreath(wreathRes)
    }
}
