/*
 * Binds a text message. It applies alignment through MessageBinder and passes the bean and the
 * medal include's text view to MessageBinder.bindAvatar. It then loads a circular avatar into the
 * time include's icon and renders the system template text as linked content. The Factory inflates
 * MessageInputBinding unattached so RecyclerView can add it.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.audio.MessageBinder
import app.databinding.MessageInputBinding
import app.image.ImageLoader
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean

/**
 * 文本消息 ViewHolder。
 *
 * 职责：
 * - 使用 [MessageInputBinding] 展示文本消息；
 * - 通过 [MessageBinder] 处理对齐、时间和文本内容渲染，通过 [ImageLoader] 加载头像。
 */
class TextMessageHolder(
    private val binding: MessageInputBinding
) : RecyclerView.ViewHolder(binding.root), ChatMessageItem {

    private val simpleName = TextMessageHolder::class.java.simpleName

    /**
     * 绑定 [MessageUIBean] 到文本消息气泡视图。
     *
     * 逻辑要点：
     * - 对齐规则由 [MessageBinder.applyConstraintAlignment] 处理；
     * - 时间展示由 [MessageBinder.bindTime] 控制；
     * - 头像由 [ImageLoader] 加载，文本内容由 [MessageBinder.bindContent] 渲染。
     */
    override fun bind(bean: MessageUIBean?) {
        // 对齐规则
        MessageBinder.applyConstraintAlignment(
            bean,
            binding.timeInclude!!,
            binding.nameRow
        )
        // 显示时间
        MessageBinder.bindAvatar(bean, binding.medalInclude.textView)
        // 头像
        ImageLoader.loadGifUrl(binding.timeInclude!!.ageIcon, bean?.memberAvatar, circle = true)
        // 内容
        val content = bean?.getSystemTemplateText() ?: ""
        // A null bean or missing template text gives an empty string, so the content view is
        // cleared instead of keeping text from a recycled item.
        MessageBinder.bindLinkText(binding.contentText, content)
    }

    companion object Factory {

        /**
         * 创建文本消息 ViewHolder。
         */
        fun create(parent: ViewGroup): TextMessageHolder {
            // attachToRoot is false, leaving attachment of the item view to RecyclerView.
            val binding = MessageInputBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TextMessageHolder(binding)
        }
    }
}
