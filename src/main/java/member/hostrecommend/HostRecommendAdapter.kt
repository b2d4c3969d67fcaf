/*
 * Binds paged host recommendations to rows showing a circle-cropped avatar and a nickname, and
 * passes a tapped item to the caller's callback. PagingDataAdapter uses the diff callback to treat
 * rows with the same memberId as one item and to rebind a row when its conversationId changes.
 * HostViewHolder supplies the inflated binding for each row.
 */
package member.hostrecommend

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.image.ImageLoader
import member.model.HostRecommendBean

class HostRecommendAdapter(
    private val onClickItem: (HostRecommendBean) -> Unit
) : PagingDataAdapter<HostRecommendBean, HostViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HostRecommendBean>() {

            // 判断两个对象是否代表同一个 Item
            override fun areItemsTheSame(oldItem: HostRecommendBean, newItem: HostRecommendBean): Boolean {
                return oldItem.memberId == newItem.memberId
            }

            // 判断同一个 Item 的内容是否发生变化
            override fun areContentsTheSame(oldItem: HostRecommendBean, newItem: HostRecommendBean): Boolean {
                return oldItem.conversationId == newItem.conversationId
            }
        }
    }


    override fun onBindViewHolder(holder: HostViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet. The row then gets a
        // null avatar and nickname, and taps on it do nothing.
        val item = getItem(position)
        val binding = holder.binding
        ImageLoader.loadImage(binding.ivAvatar, item?.avatarUrl, circleCrop = true)
        binding.tvNickname.text = item?.nickname

        binding.root.setOnClickListener {
            item?.let { onClickItem(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HostViewHolder {
        return HostViewHolder.create(parent)
    }

}
