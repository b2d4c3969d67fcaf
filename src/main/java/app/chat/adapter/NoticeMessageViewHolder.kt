/*
 * Binds a notice row: the time text comes from MessageBinder.bindAvatar, and the body is one
 * localized string that doesn't depend on the message contents.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageTextBinding
import app.res.primary.StringIds
import app.i18n.I18nResources
import app.audio.MessageBinder
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

class NoticeMessageViewHolder(
  private val binding: MessageTextBinding
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

  override fun bind(bean: MessageUIBean?) {
    MessageBinder.bindAvatar(bean, binding.commonTimeBinding.textView)
    // Every notice shows the same text, looked up through I18nResources with the row's context.
    binding.statusText.text = I18nResources.getString(binding.root.context, StringIds.noticeMessageContent)
  }

  companion object {
    fun create(parent: ViewGroup): NoticeMessageViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // attachToRoot is false because RecyclerView attaches item views itself.
      val binding = MessageTextBinding.inflate(inflater, parent, false)
      return NoticeMessageViewHolder(binding)
    }
  }
}
