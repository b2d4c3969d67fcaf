/*
 * Shows transfer and application orders in rows whose button and title depend on the order status.
 * A full bind sets the texts, the avatar, the chat route and the status styling. Binds that carry
 * a TimerPayload update only the countdown area and leave the rest of the row alone.
 * formatDuration turns the remaining milliseconds into mm:ss for that countdown.
 */
package app.member.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core2.setSafeClickListener
import app.i18n.I18nResources
import app.image.ImageLoader
import com.melnetia.jalralio.R
import app.mine.databinding.StateDetailBinding
import app.router.Router
import com.jalralio.member_mine.repo.RecordPayload
import com.jalralio.member_mine.repo.TransferOrder

/**
 * 转账/申请记录列表Adapter
 * 
 * 使用DiffUtil优化性能
 */
class TransferRecordAdapter(
    val onClickTransfer: (TransferOrder) -> Unit
) : ListAdapter<TransferOrder, TransferViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransferOrder>() {
            override fun areItemsTheSame(
                oldItem: TransferOrder,
                newItem: TransferOrder
            ): Boolean {
                // Status is part of an item's identity, so a status change is treated as a
                // different item, and the new row gets the new button styling and listener.
                return oldItem.id == newItem.id && oldItem.status == newItem.status
            }

            override fun areContentsTheSame(
                oldItem: TransferOrder,
                newItem: TransferOrder
            ): Boolean {
                // A change to any other field rebinds the row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferViewHolder {
        val binding = StateDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TransferViewHolder.create(binding.root)
    }

    override fun onBindViewHolder(holder: TransferViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        binding.run {
            secondText.text = item.name
            sixthText.text = "ID:${item.id}"
            fourthText.text = item.startTime
            thirdText.text = "Note:${item.note}"
            firstText.text = item.goldBeanCount.toString()
            // Reset on every bind because a recycled holder may still show the close icon from a
            // rejected row.
            closeImage.visibility = View.GONE

            ImageLoader.loadGifUrl(avatarImage, item.avatar, circle = true)

            // Reset because status 0 dims the button to 0.5 and holders are reused across
            // statuses.
            btnTransfer.alpha = 1f
            // Builds a route to the message detail screen with key_sync set to true and this
            // order's chatId as the conversation id.
            btnChat.setSafeClickListener {
                Router.buildRoute("/message/message_detail")
                    .addParameter("key_sync", true)
                    .addParameter("key_conversation_id", item.chatId)
                    .build()
            }

            when (item.status) {
                0 -> {
                    btnTransfer.setBackgroundResource(R.drawable.bg_transfer_status_normal)
                    btnTransfer.alpha = 0.5f
                    // The listener is cleared because a recycled holder may still hold the click
                    // handler from a status 1 row.
                    btnTransfer.setOnClickListener(null)
                    titleText.text = I18nResources.getString(root.context, R.string.transfer_status_pending)
                    titleText.setTextColor(Color.parseColor("#FFFFFF"))
                }

                2 -> {
                    btnTransfer.setBackgroundResource(R.drawable.bg_transfer_status_rejected)
                    btnTransfer.setOnClickListener(null)
                    titleText.text = I18nResources.getString(root.context, R.string.transfer_status_rejected)
                    titleText.setTextColor(Color.parseColor("#FE667F"))
                    // The close icon is shown only for rejected orders.
                    closeImage.visibility = View.VISIBLE
                }

                1 -> {
                    // 仅此状态可点击处理
                    btnTransfer.setBackgroundResource(R.drawable.bg_transfer_status_normal)
                    titleText.text = I18nResources.getString(root.context, R.string.transfer_status_confirm)
                    titleText.setTextColor(Color.parseColor("#FFFFFF"))
                    
                    // The lambda captures the item bound here, so the callback receives the order
                    // that was shown at bind time.
                    binding.btnTransfer.setSafeClickListener {
                        onClickTransfer(item)
                    }
                }

                3 -> {
                    btnTransfer.setBackgroundResource(R.drawable.bg_transfer_status_processed)
                    btnTransfer.setOnClickListener(null)
                    titleText.text = I18nResources.getString(root.context, R.string.transfer_status_processed)
                    titleText.setTextColor(Color.parseColor("#FFFFFF"))
                }

            }
        }
    }

    override fun onBindViewHolder(
        holder: TransferViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Reversed so that the newest TimerPayload wins when several ticks are merged into one
        // bind.
        val timerPayload = payloads.asReversed()
            .filterIsInstance<RecordPayload.TimerPayload>()
            .firstOrNull()

        // A payload list with no TimerPayload, including an empty one, falls back to the full
        // bind.
        if (timerPayload != null) {
            val item = getItem(position)
            // 计算剩余时长
            val remainingDuration = (item.targetTimeMillis - timerPayload.elapsedTime).coerceAtLeast(0L)
            
            // Example: with targetTimeMillis 90000 and elapsedTime 30000, 60000 ms remain and
            // "01:00" is shown. With elapsedTime 95000 the value is clamped to 0 and the countdown
            // layout is hidden.
            if (remainingDuration <= 0) {
                holder.binding.stateLayout.visibility = View.GONE
            } else {
                holder.binding.stateLayout.visibility = View.VISIBLE
                holder.binding.fifthText.text = formatDuration(remainingDuration)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
    
    /**
     * 格式化时长为 mm:ss
     */
    fun formatDuration(duration: Long): String {
        // Integer division drops the leftover milliseconds, so 125999 becomes 125 s and prints
        // "02:05". Minutes are not capped, so 3600000 prints "60:00".
        val totalSeconds = duration / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }
}
