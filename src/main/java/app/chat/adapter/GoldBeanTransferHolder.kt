/*
 * Binds a gold bean transfer chat row and keeps its countdown current. bind first resets every
 * view that the status branches touch, because RecyclerView reuses holders. It then styles the row
 * by orderStatus and wires taps to MessageActionCallback. bindPayloads is the partial-update path:
 * a Long payload makes it re-read the transfer and refresh the remaining-time label without a full
 * rebind. formatCountdown turns the remaining milliseconds into the minutes:seconds string for
 * that label.
 */
package app.chat.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.core2.setSafeClickListener
import app.databinding.MessageDetailBinding
import com.cynovo.jalralio.feature.message.base.bean.GoldBeanTransfer
import live.evaluate.DrawableIds
import app.res.primary.StringIds
import app.i18n.I18nResources
import app.message.ui.MessageActionCallback
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import text.isNullOrEmpty

class GoldBeanTransferHolder(
    val binding: MessageDetailBinding, private val clickListener: MessageActionCallback
)
    : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    companion object Factory {
        fun create(parent: ViewGroup, onClickItemListener: MessageActionCallback): GoldBeanTransferHolder {
            val binding = MessageDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GoldBeanTransferHolder(binding, onClickItemListener)
        }
    }

    override fun bind(data: MessageUIBean?) {
        MessageBinder.applyConstraintAlignment(data, binding.timeBinding, binding.leftLayout)
        MessageBinder.bindCommon(data, binding.commonTimeBinding!!.textView, binding.timeBinding, binding.spacer)

        val transfer = data?.getGoldBeanTransfer()

        // The note line hides when the note is null or empty. Its text is still set, so in that
        // case it holds only the prefix.
        binding.dateText.isGone = transfer?.note.isNullOrEmpty()

        binding.dateText.text = I18nResources.getString(binding.root.context, StringIds.transfer_note_prefix) + (transfer?.note ?: "")

        binding.contentText.text = transfer?.transferCount.toString()
        // Resets the row to a neutral state: the countdown row, action button and expired label
        // are hidden, and the avatar is restored to full opacity. Each status branch below turns
        // on only what it needs, so without this reset a reused holder would show the previous
        // item's state. A null or unmatched orderStatus leaves just this state.
        binding.rightLayout.isGone = true
        binding.timeText.isGone = true
        binding.timeText.setOnClickListener(null)
        binding.timeText.isClickable = false
        binding.countText.isGone = true
        binding.avatarView.alpha = 1F
        binding.avatarView.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                DrawableIds.ic_transfer
            )
        )
        when (transfer?.orderStatus) {
            // Status 0 is the only case with a clickable button. A tap on the sender's own message
            // is ignored, and any other tap passes the order id to onClickSeat.
            0 -> {
                binding.statusView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableIds.ic_transfer_status))
                binding.timeText.setBackgroundResource(DrawableIds.bg_transfer_accept)
                binding.timeText.text = I18nResources.getString(binding.root.context, StringIds.transfer_accept)
                binding.timeText.setTextColor(Color.parseColor("#ffffff"))
                binding.timeText.isVisible = true
                binding.timeText.setSafeClickListener {
                    if (data?.isSentByMe != true) {
                        clickListener.onClickSeat(transfer!!.orderId)
                    }
                }
            }
            1 -> {
                binding.statusView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableIds.ic_transfer_status))
                binding.timeText.setBackgroundResource(DrawableIds.bg_transfer_accepted)
                binding.timeText.text = I18nResources.getString(binding.root.context, StringIds.transfer_accepted)
                binding.timeText.setTextColor(Color.parseColor("#662D1305"))
                binding.timeText.isVisible = true
            }
            // Status 2 shows no button. It shows the expired label instead and fades the avatar to
            // half opacity.
            2 -> {
                binding.statusView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableIds.ic_transfer_status_expired))
                binding.countText.text = I18nResources.getString(binding.root.context, StringIds.transfer_expired)
                binding.countText.isVisible = true
                binding.avatarView.alpha = 0.5F
            }
            3 -> {
                binding.statusView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, DrawableIds.ic_transfer_status))
                binding.timeText.text = I18nResources.getString(binding.root.context, StringIds.transfer_returned)
                binding.timeText.setBackgroundResource(DrawableIds.bg_transfer_returned)
                binding.timeText.setTextColor(Color.parseColor("#662D1305"))
                binding.timeText.isVisible = true
                binding.avatarView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        DrawableIds.ic_transfer_returned
                    )
                )
            }
        }

        // Row taps are handled only for messages not sent by me. A missing transfer is replaced by
        // an empty GoldBeanTransfer, so the callback always receives a non-null object.
        binding.root.setOnClickListener {
            if (data?.isSentByMe != true){
                clickListener.onGoldBeanTransfer(transfer ?: GoldBeanTransfer())
            }
        }
    }

    override fun bindPayloads(data: MessageUIBean?, payloads: List<Any>) {
        // Only the last Long payload triggers a countdown refresh
        for (i in payloads.indices.reversed()) {
            val payload = payloads[i]
            if (payload is Long) {
                val transfer = data?.getGoldBeanTransfer()
                if (transfer?.orderStatus == 0) {
                    // orderExpTime is in seconds. A missing or unparsable value becomes 0, which
                    // makes diff negative and hides the countdown.
                    val expTime = transfer.orderExpTime?.toLongOrNull() ?: 0L
                    val diff = expTime * 1000 - System.currentTimeMillis()
                    if (diff > 0) {
                        binding.rightLayout.isVisible = true
                        binding.nameText.text = diff.formatCountdown()
                    } else {
                        binding.rightLayout.isGone = true
                    }
                }
                break
            }
        }
    }

    /**
     * Uses integer division, so a diff of 125999 ms gives 125 s and "02:05". Minutes are not
     * capped at 59, so 3700 s gives "61:40".
     */
    fun Long.formatCountdown(): String {
        val seconds = this / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }
}
