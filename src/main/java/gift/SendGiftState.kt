/*
 * Sealed chat-item state for gift events, where SendGift derives its sort time and content hash
 * from the wrapped SendGiftSideState.
 */
package gift

import ui.diff.ChatItemDiffCallback

sealed class SendGiftState {
    companion object {

        val sharedInstance = ChatItemDiffCallback()
    }

    class SendGift(val data: SendGiftSideState) : SendGiftState() {

        /**
         * Only sender, recipient and icon feed the hash, so two sends that differ only in count or
         * timestamp hash equal.
         */
        override fun contentHash(): Int = (data.fromNickName + data.sendToNickName + data.giftIconUrl).hashCode()

        override fun sortTime(): Long = data.timestamp

        override fun toString(): String = "SendGift(data=$data)"
    }

    open fun sortTime() = 0L

    abstract fun contentHash(): Int

    var timestamp: Long = 0
}
