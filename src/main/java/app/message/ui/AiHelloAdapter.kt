/*
 * Shows greeting bubbles and, when one is tapped, sends its text as a text message into the
 * conversation and target fixed at construction. Submitted lists are diffed through DIFF_CALLBACK.
 * onCreateViewHolder makes a MessageViewHolder2, and onBindViewHolder sets the text, picks the
 * bubble background from isAi and attaches the send-on-tap handler.
 */
package app.message.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.chat.adapter.MessageViewHolder2
import app.chat.bean.AiHelloUIBean
import live.evaluate.DrawableIds
import app.message2.MessageManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AiHelloAdapter(
    private val conversationId: String,
    private val targetId: String,
) : ListAdapter<AiHelloUIBean, MessageViewHolder2>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MessageViewHolder2 {
        return MessageViewHolder2.create(parent)
    }

    override fun onBindViewHolder(holder: MessageViewHolder2, position: Int) {
        val item = getItem(position)
        holder.getBinding().title.text = item.content
        holder.getBinding().title.setBackgroundResource(
            if (item.isAi) {
                DrawableIds.aiHelloBubbleAiBg
            } else {
                DrawableIds.aiHelloBubbleBg
            }
        )
        holder.getBinding().root.setOnClickListener {
            // Nothing is sent while messageService is null. chatType is 3 for AI items and 2 for
            // the rest, and sourceType records the bubble as where the message came from.
            MessageManager.messageService?.sendMessage(
                conversationId = conversationId,
                targetId = targetId,
                contentType = "Text",
                content = item.content,
                sourceType = "ai_hello_bubble",
                chatType = if (item.isAi) 3 else 2,
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object {
        /**
         * Both checks compare whole beans with equals. When equals reports a difference, DiffUtil
         * treats the old and new beans as different items and issues a removal plus an insertion
         * instead of an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AiHelloUIBean>() {
            override fun areItemsTheSame(
                oldItem: AiHelloUIBean,
                newItem: AiHelloUIBean,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: AiHelloUIBean,
                newItem: AiHelloUIBean,
            ): Boolean = oldItem == newItem
        }
    }
}
