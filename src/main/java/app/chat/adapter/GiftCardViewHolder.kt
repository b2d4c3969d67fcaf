/*
 * Binds a gift card row. It shows the gift icon, an optional grayscale corner icon and the card
 * text. The tappable content layout appears only for messages not sent by the current user. A tap
 * hands the gift id to MessageActionCallback.onClickUserAvatar, falling back to 0 when the card or
 * its id is missing.
 */
package app.chat.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.databinding.MessageFooterBinding
import app.image.ImageLoader
import app.message.ui.MessageActionCallback
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.data.message.bean.GiftLightCard
import text.isNullOrEmpty

class GiftCardViewHolder(
  private val binding: MessageFooterBinding,
  private val onClickItemListener: MessageActionCallback
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

  override fun bind(bean: MessageUIBean?) {
    MessageBinder.applyConstraintAlignment(bean, binding.headerBinding, binding.bottomLayout)
    MessageBinder.bindCommon(bean, binding.commonTimeBinding.textView, binding.headerBinding, binding.spacer)
    val giftLightCard = bean?.getGiftLightCard()
    ImageLoader.loadGifUrl(binding.leftIcon, giftLightCard?.giftIcon)
    ImageLoader.loadGifUrl(binding.rightIcon, giftLightCard?.cornerIcon)
    // The corner icon is hidden when its URL is null or empty; the load call above still runs
    // either way.
    binding.rightIcon.visibility = if (giftLightCard?.cornerIcon.isNullOrEmpty()) View.GONE else View.VISIBLE
    // Saturation 0 turns the corner icon grayscale, and the filter is set on every bind whatever
    // the card contains.
    val matrix = ColorMatrix().apply { setSaturation(0F) }
    val colorFilter = ColorMatrixColorFilter(matrix)
    binding.rightIcon.colorFilter = colorFilter
    binding.footerText.text = giftLightCard?.content
    // Hidden only when isSentByMe is true; a null bean leaves the layout visible.
    binding.contentLayout.visibility = if (bean?.isSentByMe == true) View.GONE else View.VISIBLE
    binding.contentLayout.setOnClickListener {
      onItemClick(giftLightCard, it)
    }
  }

  companion object {
    fun create(
      parent: ViewGroup,
      onClickItemListener: MessageActionCallback
    ): GiftCardViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      val binding = MessageFooterBinding.inflate(inflater, parent, false)
      return GiftCardViewHolder(binding, onClickItemListener)
    }
  }

  private fun onItemClick(card: GiftLightCard?, view: View) {
    // The gift id travels through the avatar-click callback; for example, a null card passes 0.
    onClickItemListener.onClickUserAvatar(card?.giftId?:0)
  }
}
