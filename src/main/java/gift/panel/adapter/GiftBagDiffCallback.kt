/*
 * Compares bag item lists for DiffUtil and treats a null list as empty. Two items are the same
 * entry when their propId values are equal, and their contents are unchanged when the beans are
 * equal.
 */
package gift.panel.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obrovan.gift_panel.giftpanel.repo.bean.GiftBagBean

class GiftBagDiffCallback(
    private val oldList: List<GiftBagBean>?,
    private val newList: List<GiftBagBean>?,
) : DiffUtil.Callback(){

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList?.getOrNull(oldItemPosition)
        val newItem = newList?.getOrNull(newItemPosition)
        // Two items that both have a null propId count as the same entry.
        return newItem?.propId == oldItem?.propId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return newList?.getOrNull(newItemPosition) == oldList?.getOrNull(oldItemPosition)
    }

    override fun getNewListSize(): Int {
        return newList?.size ?: 0
    }

    override fun getOldListSize(): Int {
        return oldList?.size ?: 0
    }
}
