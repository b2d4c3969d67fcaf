/*
 * Shows a system tip for a recalled message, with wording chosen by whether the current user sent
 * it. MessageBinder.bindAvatar receives the bean and the time text view. The tip text is then
 * built by I18nResources from string resources looked up with the application context. The Factory
 * inflates the tip layout unattached.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.core2.ActivityUtils
import app.databinding.MessageTipBaseBinding
import app.res.primary.StringIds
import app.i18n.I18nResources
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

/**
 * 文本系统提示 ViewHolder。
 *
 * 职责：
 * - 使用 [MessageTipBaseBinding] 展示系统提示文本；
 * - 针对“撤回消息”场景，根据发送方是否为自己，选择本地化文案模板；
 * - 通过 [MessageBinder.bindTime] 处理时间展示。
 */
class TextTipHolder(
    private val binding: MessageTipBaseBinding
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    /**
     * 绑定 [MessageUIBean] 到系统提示视图。
     *
     * 逻辑要点：
     * - 通过 [MessageBinder.bindTime] 显示发送时间；
     * - 根据发送方是否为当前用户，选择“你撤回了一条消息”或“XXX 撤回了一条消息”的模板。
     */
    override fun bind(bean: MessageUIBean?) {
        MessageBinder.bindAvatar(bean, binding.tvTime!!.textView)
        // Resources are resolved with the application context rather than the item view's context.
        val context = ActivityUtils.getAppContext()
        // A null bean counts as not sent by me and takes the other-sender branch.
        val stateText = if (bean?.isSentByMe == true) {
            I18nResources.getString(
                context,
                StringIds.messageRecalledByMe
            )
        } else {
            // The nickname is wrapped in double quotes before being formatted into the template. A
            // null bean or nickname puts the text null inside the quotes, because Kotlin string
            // templates print null that way.
            I18nResources.getFormattedString(
                context,
                StringIds.messageRecalledByOther,
                "\"${bean?.memberNickname}\""
            )
        }
        // Written on every bind, so a recycled tip never keeps the previous message's text.
        binding.tvValue.text = stateText
    }

    companion object Factory {

        /**
         * 创建文本系统提示 ViewHolder。
         */
        fun create(parent: ViewGroup): TextTipHolder {
            val binding = MessageTipBaseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TextTipHolder(binding)
        }
    }
}
