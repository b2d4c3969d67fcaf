/*
 * Lists ShareMemberBean entries with a nickname, a circular avatar and a sex and age view, and
 * hands the tapped entry to clickItemShare. It builds on BaseListAdapter with DIFF_CALLBACK, which
 * compares whole beans by equality for both identity and contents.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.image.ImageLoader
import base.BaseListAdapter
import chat.model.ShareMemberBean

class ShareItemAdapter(
    private val clickItemShare: (item: ShareMemberBean) -> Unit
) : BaseListAdapter<ShareMemberBean, ShareViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        // A null item returns before any binding. The holder then keeps whatever views and click
        // listener it had from its last bind.
        val item = getItem(position) ?: return
        holder.binding.apply {
            nickname.text = item.nickname
            ImageLoader.loadGifUrl(avatar, item.avatarUrl, isCircle = true)
            sexAgeView.bind(item.chatId, item.age)
            root.setOnClickListener {
                clickItemShare(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        return ShareViewHolder.create(parent)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShareMemberBean>() {
            override fun areItemsTheSame(
                oldItem: ShareMemberBean,
                newItem: ShareMemberBean
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ShareMemberBean,
                newItem: ShareMemberBean
            ): Boolean {
                return oldItem == newItem
            }

        }
    }
}
