/*
 * Renders a hint message as link text. The timestamp view goes to MessageBinder.bindAvatar, and
 * the hint content goes to bindLinkText along with the conversation id and the stored target id.
 * bind reads targetId, so setTargetId must run first for the current target to be used.
 */
package app.chat.adapter

import app.databinding.MessageTextBinding2
import app.audio.MessageBinder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

class HintViewHolder constructor(
        private val binding: MessageTextBinding2
        ) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {


    private var targetId = ""

    override fun bind(bean: MessageUIBean?) {
        MessageBinder.bindAvatar(
            bean,
            binding.commonTime.textView
        )

        // A missing hint or conversation id is passed as an empty string.
        MessageBinder.bindLinkText(binding.text, bean?.getHint()?.content ?: "",bean?.conversationId?:"",targetId)
            
    }

    override fun setTargetId(id: String) {
        targetId = id
    }

    companion object Factory {
        fun create(parent: ViewGroup): HintViewHolder {
            val binding = MessageTextBinding2.inflate(
                LayoutInflater.from(parent.context)
                ,parent
                ,false
            )
            return HintViewHolder(binding)  }
    }
}
