/*
 * Shows a nullable list of LiveInviteTag entries as rows in a RecyclerView. Each row is an
 * ActionItemBinding with three views, and only one of them is shown. getItemCount reports the list
 * size, or 0 when the list is null. onCreateViewHolder inflates a row, and onBindViewHolder passes
 * each tag to TagViewHolder.bind. bind chooses the view by priority: an image when url is present,
 * otherwise icon plus text when icon is non-zero, otherwise plain text.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ActionItemBinding
import app.core2.ColorUtils
import app.image.ImageLoader
import com.jalralio.feature.live.api.bean.LiveInviteTag

/**
 * 标签 Adapter
 * 用于在 RecyclerView 中展示标签列表
 */
class TagAdapter(
        private val tags: List<LiveInviteTag>?
) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    /**
     * 标签 ViewHolder：封装 Item 视图，处理标签绑定逻辑
     * @property binding Item 布局的 ViewBinding（避免 findViewById，编译期安全）
     */
    inner class TagViewHolder(val binding: ActionItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * 绑定标签数据：处理图标/文字显示 + 自定义颜色
         * @param data 标签数据（含URL/图标/文案/颜色）
         */
        fun bind(data: LiveInviteTag) {
            // Each branch sets the visibility of all three views, because a reused holder may
            // still show the view chosen for an earlier tag.
            when {
                // A non-empty url takes precedence even when icon and content are also set.
                !data.url.isNullOrEmpty() -> {
                    binding.titleText.isVisible = false
                    binding.actionText.isVisible = false
                    binding.iconImage.isVisible = true
                    ImageLoader.loadUrl(binding.iconImage, data.url)
                }

                // 无图片时，有图标则展示图标 + 文案
                data.icon != 0 -> {
            // An icon value of 0 means no icon and drops to the text-only branch.
            binding.actionText.isVisible = false
            binding.iconImage.isVisible = false
            binding.titleText.isVisible = true
            // 动态设置左侧图标
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(data.icon, 0, 0, 0)
            // A null content is shown as an empty string.
            binding.titleText.text = data.content ?: ""
            // Color.parseColor throws on strings it cannot parse, so it is only called after the
            // check passes; otherwise no background colour is set here.
            if (ColorUtils.isColorString(data.color)) {
                binding.titleText.setNormalBackgroundColor(Color.parseColor(data.color))
            }
        }

                else -> {
                    binding.iconImage.isVisible = false
                    binding.titleText.isVisible = false
                    binding.actionText.isVisible = true
                    binding.actionText.text = data.content ?: ""
                    // 纯文字标签：设置自定义背景颜色
                    if (ColorUtils.isColorString(data.color)) {
                        binding.actionText.setNormalBackgroundColor(Color.parseColor(data.color))
                    }
                }
            }
        }
    }

    /**
     * 创建 ViewHolder：通过 ViewBinding 加载 Item 布局
     * @param parent 父 ViewGroup（RecyclerView）
     * @param viewType 视图类型
     * @return 初始化好的 TagViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        // The row is not attached here; RecyclerView adds it to the parent itself.
        val binding = ActionItemBinding.inflateWithParent(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    /**
     * 绑定数据到 ViewHolder：安全取值 + 空值校验
     * @param holder 目标 ViewHolder
     * @param position 数据索引
     */
    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        // 安全取标签数据：避免空指针
        val tag = tags?.get(position) ?: return
        holder.bind(tag)
    }

    /**
     * 返回数据总数：列表 null 时返回 0
     * @return 标签列表大小
     */
    override fun getItemCount(): Int {
        // A null list yields 0 rows, so onBindViewHolder is never called for it.
        return tags?.size ?: 0
    }
}
