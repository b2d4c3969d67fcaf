/*
 * Binds one chat row from the bean's reward extension: its content becomes the title, and its
 * status string decides the icon and title color. Each bind first resets both, so a recycled
 * holder never keeps an earlier message's look.
 */
package app.chat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.databinding.MessageSimpleBinding
import app.image.loadImage
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

class MessageViewHolder(private val binding: MessageSimpleBinding) : RecyclerView.ViewHolder(binding.root),
    ChatMessageItem {

    /**
     * Read once at construction so each bind can restore the layout's own title colors.
     */
    private val defaultTitleColors = binding.titleText.textColors

    companion object {
        fun create(parent: ViewGroup): MessageViewHolder {
            val binding = MessageSimpleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return MessageViewHolder(binding)
        }
    }

    override fun bind(bean: MessageUIBean?) {
        MessageBinder.applyLayoutAlignment(bean, null, binding.container)
        val msgExtend = bean?.getFlirtRewardMsg()
        binding.icon.visibility = View.GONE
        binding.titleText.text = msgExtend?.content
        binding.titleText.setTextColor(defaultTitleColors)

        // "got" and "normal" show the icon with one accent color, "expired" leaves it hidden with
        // a gray title, and a null or other status keeps the reset defaults.
        when (msgExtend?.status) {
            "got" -> {
                binding.icon.visibility = View.VISIBLE
                binding.icon.loadImage(msgExtend?.icon)
                binding.titleText.setTextColor(Color.parseColor("#FFAA00"))
            }

            "normal" -> {
                binding.icon.visibility = View.VISIBLE
                binding.icon.loadImage(msgExtend?.icon)
                binding.titleText.setTextColor(Color.parseColor("#FFAA00"))
            }

            "expired" -> {
                binding.titleText.setTextColor(Color.parseColor("#989898"))
            }
        }

    }

}
