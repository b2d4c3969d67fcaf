/*
 * Binds the say-hello entry row: text through ConversationItemBinder, a fixed 64dp avatar frame,
 * and a circular avatar image. The row also controls a gift animation view across attach and
 * detach. bind hides giftView and stops it. onViewAttached starts the animation only if giftView
 * is visible, and onViewDetached always stops it, so an animation never runs on a detached row. A
 * tap opens the say-hello route with the conversation id and only the source field of msgExt.
 */
package conversation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import ui.binding3.ConversationItemBinder
import com.obrovan.data.message.bean.ConversationMsgExt
import app.ui.binding8.MediaCardBinding
import app.feature.conversationFeature
import app.image.ImageLoader
import app.conversation.ui.ConversationUIBean
import app.router.Router as BRouter
import app.util2.dpToPx

class SayHelloHolder(
    private val binding: MediaCardBinding,
    private val msgExt: ConversationMsgExt?
) : BaseHolder(binding.root) {
    private val tag = SayHelloHolder::class.java.simpleName

    override fun bind(bean: ConversationUIBean?) {
        // Named arguments map each binder role to this layout's views: time goes to countText and
        // count goes to subtitleText.
        ConversationItemBinder.bind(
            bean,
            binding.titleText,
            contentView = binding.priceText,
            timeView = binding.countText,
            countView = binding.subtitleText
        )
        ConversationItemBinder.adjustLayoutSizes(
            binding.root,
            timeView = binding.countText,
            contentView = binding.priceText
        )

        // The frame is forced to 64dp square on every bind, whatever size the layout gives it.
        binding.frame.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = 64.dpToPx()
            width = 64.dpToPx()
        }

        val urls = bean?.sayHelloAvatars
        // A null list and an empty list both count as 0.
        val size = urls?.size ?: 0
        conversationFeature.debug(tag, "bindData :: sayHelloAvatars size = $size")

        // If there are no say-hello avatars, the member's own avatar is shown. Otherwise the first
        // URL is used, so [a, b] loads a.
        if (size == 0) {
            binding.avatar.visibility = View.VISIBLE
            binding.giftView.visibility = View.GONE
            ImageLoader.loadUrlOptions(binding.avatar, bean?.memberAvatar, circle = true)
            binding.giftView.stopAnimation()

        } else {
            binding.avatar.visibility = View.VISIBLE
            binding.giftView.visibility = View.GONE
            ImageLoader.loadUrlOptions(binding.avatar, urls?.get(0), circle = true)
            binding.giftView.stopAnimation()
        }

        binding.root.setOnClickListener {
            BRouter.build("/message/say_hello")
                .addParameter("conversation_id", bean?.conversationId)
                .addParameter("source", msgExt?.source)
                .build()
        }
    }

    override fun onViewAttached() {
        // The visibility check means the animation starts only if the view is visible when the row
        // is attached.
        if (binding.giftView.visibility == View.VISIBLE) {
            binding.giftView.startAnimation()
        }
    }

    override fun onViewDetached() {
        binding.giftView.stopAnimation()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            msgExt: ConversationMsgExt?,
        ): SayHelloHolder {
            // The view is inflated unattached so that the list adds it.
            val binding = MediaCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SayHelloHolder(
                binding,
                msgExt
            )
        }
    }
}
