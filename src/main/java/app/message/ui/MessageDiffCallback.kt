/*
 * Tells RecyclerView's DiffUtil how to pair message rows across list updates and when a paired row
 * must be rebound.
 */
package app.message.ui

import androidx.recyclerview.widget.DiffUtil
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

object MessageDiffCallback : DiffUtil.ItemCallback<MessageUIBean>() {

    override fun areItemsTheSame(oldItem: MessageUIBean, newItem: MessageUIBean): Boolean {
        // Either id matching counts, so a row pairs up even when only msgId or only sendId agrees.
        return oldItem.msgId == newItem.msgId || oldItem.sendId == newItem.sendId
    }

    /**
     * 检查两个同一item是否有内容变化，有变化的就进行刷新
     */
    override fun areContentsTheSame(oldItem: MessageUIBean, newItem: MessageUIBean): Boolean {
        return oldItem.content == newItem.content
                && oldItem.memberAvatar == newItem.memberAvatar
                && oldItem.memberStatus == newItem.memberStatus
                && oldItem.sendStatus == newItem.sendStatus
                && oldItem.msgStatus == newItem.msgStatus
                && oldItem.extraJson == newItem.extraJson
    }
}
