/*
 * Compares gift lists for DiffUtil. Items match by id, and their contents are unchanged when
 * equals holds; both lists must be non-null and are indexed directly.
 */
package gift.panel.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obrovan.gift_panel.giftpanel.repo.bean.Gift

class GiftDiffCallback(
    private val oldList: List<Gift>,
    private val newList: List<Gift>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // GiftAdapter changes default_select on incoming objects before diffing, so the selection
        // flag takes part in this comparison.
        return oldItem == newItem
    }

    private val className = GiftDiffCallback::class.java.simpleName
}
