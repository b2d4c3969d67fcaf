/*
 * Shows paged seat members as rows with a nickname and a circular avatar. DiffUtil matches rows by
 * id and redraws a row when its nickname or avatar URL changes. Row clicks go to the listener
 * given to setOnItemClick.
 */
package live.list.adapter

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.image.ImageLoader
import chat.model.ShareMemberBean
import android.view.ViewGroup

/** 在麦列表 */
class SeatListAdapter : PagingDataAdapter<ShareMemberBean, SeatViewHolder>(DIFF_CALLBACK) {
    private var onItemClick: ((ShareMemberBean) -> Unit)? = null

    companion object {
        /**
         * A shared id means the same row, and only nickname or avatar changes count as new
         * content, so changes in other fields don't trigger a rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShareMemberBean>() {
            override fun areItemsTheSame(
                oldItem: ShareMemberBean,
                newItem: ShareMemberBean
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ShareMemberBean,
                newItem: ShareMemberBean
            ): Boolean {
                return oldItem.nickname == newItem.nickname && oldItem.avatarUrl == newItem.avatarUrl
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        return SeatViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
        // getItem can return null for a placeholder, and then the row gets null text and its click
        // is ignored.
        val item = getItem(position)
        val binding = holder.binding

        binding.tvNickname.text = item?.nickname
        ImageLoader.loadUrl(binding.ivAvatar, item?.avatarUrl, isCircle = true)

        // The listener is read at click time, so calling setOnItemClick after rows are bound still
        // takes effect.
        binding.root.setOnClickListener {
            item?.let { shareMember ->
                onItemClick?.invoke(shareMember)
            }
        }
    }

    fun setOnItemClick(listener: ((ShareMemberBean) -> Unit)?) {
        onItemClick = listener
    }
}
