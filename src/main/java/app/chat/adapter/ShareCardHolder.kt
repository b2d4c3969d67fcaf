/*
 * Shows a shared-post card in the chat list. The background is picked by who sent the message, and
 * the nickname, description and two images come from the bean's share card. Alignment and the
 * common fields go through MessageBinder first. When the bean carries no card, the views are
 * cleared and binding stops early. A tap on the item root hands the card to onShareCardClick,
 * which builds a route to the moment detail using the card's moment id.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.databinding.MessageDetailBaseBinding
import live.evaluate.DrawableIds
import app.image.ImageLoader
import app.router.Router
import app.util2.dpToPx
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.data.message.bean.PostShareCard

class ShareCardHolder (
    private val binding: MessageDetailBaseBinding
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {
    override fun bind(bean: MessageUIBean?) {
        // timeInclude and tvTime are nullable binding fields, and !! throws if either is null in
        // the inflated layout.
        MessageBinder.applyConstraintAlignment(bean, binding.timeInclude!!, binding.llContent)
        MessageBinder.bindCommon(bean, binding.tvTime!!.textView, binding.timeInclude!!, binding.bottomView)
        // 自己发送与对方发送使用不同的卡片背景
        binding.llAlarmContainer.setBackgroundResource(
            if (bean?.isSentByMe == true) DrawableIds.shareCardBackgroundMine else DrawableIds.shareCardBackgroundOther
        )
        // Alignment, time and background are applied before this return, so they still update when
        // the bean has no share card. Without a card, the text, images and listener are cleared.
        val card = bean?.getPostShareCard() ?: run {
            binding.tvTitle.text = ""
            binding.tvValue.text = ""
            binding.leftRing.setImageDrawable(null)
            binding.rightRing.setImageDrawable(null)
            binding.root.setOnClickListener(null)
            return
        }
        // A null nickname or description becomes an empty string, which overwrites text left by a
        // recycled item.
        binding.tvTitle.text = card.nickname ?: ""
        binding.tvValue.text = card.desc ?: ""
        // The post image gets 4 dp corners, converted to pixels, while the avatar on the right is
        // drawn as a circle.
        ImageLoader.loadGifUrl(binding.leftRing, card.imageUrl, cornerRadius = 4.dpToPx())
        ImageLoader.loadGifUrl(binding.rightRing, card.avatarUrl, circle = true)
        // Each bind replaces the root listener, so the click always uses the card from the latest
        // bind.
        binding.root.setOnClickListener {
            onShareCardClick(card)
        }
    }

    private fun onShareCardClick(card: PostShareCard) {
        // The route carries moment_id taken from the card passed in by the root click listener.
        Router.buildRoute("/moment/detail")
            .addParameter("moment_id", card.momentId)
            .build()
    }

    companion object Factory {

        /**
         * 创建分享卡片 ViewHolder。
         */
        fun create(parent: ViewGroup): ShareCardHolder {
            // Inflated unattached so that RecyclerView controls when the view joins the parent.
            val binding = MessageDetailBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ShareCardHolder(binding)
        }
    }
}
