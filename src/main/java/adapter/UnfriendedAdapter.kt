/*
 * Lists the unfriend dialog's rows through a view-binding holder. Each bind loads the item's icon
 * URL into the image and puts its text in the title.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.ui.binding.ImageTextBinding
import app.ui.state2.UnfriendedItemBean

/** The unfriend dialog's rows: what the friendship loses, an icon and a line each. */
class UnfriendedAdapter : ListAdapter<UnfriendedItemBean, UnfriendedAdapter.ItemHolder>(Diff) {

    class ItemHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = getItem(position)
        ImageLoader.loadUrl(holder.binding.image, item.icon)
        holder.binding.title.text = item.content
    }

    private object Diff : DiffUtil.ItemCallback<UnfriendedItemBean>() {
        /**
         * The items carry no id, so identity is whole-bean equality. A changed bean therefore
         * diffs as a removal plus an insertion, not an in-place update.
         */
        override fun areItemsTheSame(oldItem: UnfriendedItemBean, newItem: UnfriendedItemBean) = oldItem == newItem
        override fun areContentsTheSame(oldItem: UnfriendedItemBean, newItem: UnfriendedItemBean) = oldItem == newItem
    }
}
