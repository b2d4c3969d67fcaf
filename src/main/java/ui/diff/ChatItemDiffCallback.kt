/*
 * Diffs SendGiftState items for a list adapter and logs each check through sideEffectsFlag.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import gift.SendGiftState
import live.sideeffects.sideEffectsFlag

class ChatItemDiffCallback : DiffUtil.ItemCallback<SendGiftState>() {

    private val TAG = ChatItemDiffCallback::class.java.simpleName

    override fun areItemsTheSame(oldItem: SendGiftState, newItem: SendGiftState): Boolean {
        // Identity is the contentHash value, so two items with equal hashes count as the same
        // item; their contents are then compared by full equality.
        val ret = oldItem.contentHash() == newItem.contentHash()
        sideEffectsFlag.v(TAG, "areItemsTheSame :: ret = $ret, old = ${oldItem.contentHash()}, newItem = ${newItem.contentHash()}")
        return ret
    }

    override fun areContentsTheSame(oldItem: SendGiftState, newItem: SendGiftState): Boolean {
        val same = oldItem == newItem
        sideEffectsFlag.v(TAG, "areContentsTheSame :: same = $same, old = $oldItem, new = $newItem")
        return same
    }
}
