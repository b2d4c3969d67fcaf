/*
 * Binds a received-gift chat row. MessageBinder handles the alignment and time display that it
 * shares with the other chat rows. The holder then fills in the gift icon and title from the
 * message's gift data, and adds the recipient line and avatar only in group chats. create inflates
 * the layout without attaching it and leaves attachment to the RecyclerView.
 */
package app.chat.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.core2.ActivityUtils
import app.databinding.MessageTimeBinding
import app.res.primary.StringIds
import app.i18n.I18nResources
import app.image.loadImage
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

class GiftReceiveHolder(val binding: MessageTimeBinding)
    : RecyclerView.ViewHolder(binding.root), ChatMessageItem {
    companion object Factory {
        fun create(parent: ViewGroup): GiftReceiveHolder {
            val binding = MessageTimeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return GiftReceiveHolder(binding)
        }
    }

    override fun bind(data: MessageUIBean?) {
        MessageBinder.applyConstraintAlignment(data, binding.headerBinding, binding.contentLayout)
        MessageBinder.bindCommon(data, binding.commonTimeBinding.textView, binding.headerBinding, binding.spacer)
        val gift = data?.getGift()
        binding.leftIcon.loadImage(gift?.gift?.icon)
        // Expired gifts are shown in grayscale
        if (gift != null && gift.isExpired()) {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val f = ColorMatrixColorFilter(cm)
            binding.leftIcon.colorFilter = f
        } else {
            binding.leftIcon.clearColorFilter()
        }
        // The subtitle and the recipient avatar appear only in family or normal group chats, and a
        // null message counts as neither.
        val flag = data?.isFamilyGroup == true || data?.isNormalGroup == true
        binding.subtitleText.isVisible = flag
        binding.subtitleText.text = I18nResources.getString(ActivityUtils.getAppContext(), StringIds.gift_send_to) + " " + gift?.receiveMember?.nickname
        // For a gift named Rose with count 3, this reads "Rose x3".
        binding.titleText.text = "${gift?.gift?.name} x${gift?.gift?.count}"
        binding.rightIcon.loadImage(gift?.receiveMember?.avatar_url, isCircle = true)
        binding.rightIcon.isVisible = flag
    }
}
