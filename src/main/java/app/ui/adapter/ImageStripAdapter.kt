package app.ui.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import live.evaluate.DrawableIds
import app.util2.dpToPx

/**
 * 图片条 Adapter
 * 用于在 RecyclerView 中展示图片列表
 */
class ImageStripAdapter(
        private val items: List<String>?
) : RecyclerView.Adapter<ImageStripAdapter.ImageViewHolder>() {

    /**
     * 图片 ItemViewHolder，封装单个图片 ImageView
     * @property imageView 图片 ImageView，直接创建并管理
     */
    inner class ImageViewHolder(val imageView: ImageView) :
            RecyclerView.ViewHolder(imageView) {

        /**
         * 绑定图片 URL（加载网络图片到 ImageView）
         * @param data 图片 URL
         */
        fun bind(data: String) {
            // Every image is loaded as a circle; items cannot choose otherwise.
            ImageLoader.loadUrl(imageView, data, isCircle = true)
        }
    }

    /**
     * 创建 ViewHolder：直接创建 ImageView，无需 XML 布局
     * @param parent 父 ViewGroup（RecyclerView）
     * @param viewType 视图类型
     * @return 初始化好的 ImageViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // 直接创建 ImageView，无需 XML 布局
        val imageView =
                ImageView(parent.context).apply {
                    setBackgroundResource(DrawableIds.imageBorder)
                    // Each item is a fixed 25dp square. The 2.5dp margins on each side leave 5dp
                    // between neighbouring images.
                    layoutParams =
                            FrameLayout.LayoutParams(25.dpToPx(), 25.dpToPx()).apply {
                                marginStart = 2.5.dpToPx()
                                marginEnd = 2.5.dpToPx()
                            }
                    // The 1dp padding keeps the image inside the drawn border rather than over it.
                    val padding = 1.dpToPx()
                    setPadding(padding, padding, padding, padding) // 1dp 内边距，让边框不贴图片
                }
        return ImageViewHolder(imageView)
    }

    /**
     * 绑定数据：安全取值 + 空值校验
     * @param holder 目标 ViewHolder
     * @param position 数据索引
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // 安全取图片 URL：避免空指针
        val url = items?.get(position) ?: return
        holder.bind(url)
    }

    /** 返回数据总数 */
    override fun getItemCount(): Int {
        // A null list counts as zero items, so onBindViewHolder is never reached with a null list.
        return items?.size ?: 0
    }
}
