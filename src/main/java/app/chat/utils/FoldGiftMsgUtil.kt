/*
 * Collapses bursts of identical gift messages (same sender, target and gift id) into one message
 * that carries the running count. That message goes to a callback once no repeat arrives within a
 * delay chosen per gift. giftList holds the first message of each pending group, and
 * delayedRunnables holds one task per key; each repeat cancels and reposts that task. The Handler
 * uses the Looper of the constructing thread, where tasks run, and neither collection is
 * synchronized.
 */
package app.chat.utils

import android.os.Handler
import com.obrovan.core.liveroom.repo.bean.GiftChatRoomMsg
import live.base.FEATURE
import java.util.ArrayList
import java.util.HashMap

class FoldGiftMsgUtil {
     private val TAG = "FoldGiftMsgUtil"

    /** 延时任务的缓存 */
    private val delayedRunnables = HashMap<String, Runnable?>()
    /**
     * Replaced on every enqueueGift, so all pending groups report to the most recent callback.
     */
    private var callback: ((GiftChatRoomMsg) -> Unit?)? = null
    private val handler: Handler = Handler()
    private val giftList = ArrayList<GiftChatRoomMsg>()

    /** 判断是否同一条礼物消息：送礼人id、对方id、礼物id 均相同 */
    private fun isSameGift(msg: GiftChatRoomMsg, msg1: GiftChatRoomMsg): Boolean {
        return msg.member?.id == msg1.member?.id &&
            msg.target?.id == msg1.target?.id &&
            msg.gift?.id == msg1.gift?.id
    }

    /** 延时并折叠礼物 */
    private fun delayGiftMsg(msg: GiftChatRoomMsg) {
        // An existing task is kept rather than replaced because it holds the message object stored
        // in giftList, and DelayGiftTask.run fires only while that object is still in the list.
        if (delayedRunnables[buildKey(msg)] == null) {
            delayedRunnables[buildKey(msg)] = DelayGiftTask(msg)
            FEATURE.i(
                TAG,
                "delayGiftMsg ::  before not exist  runnable = ${delayedRunnables[buildKey(msg)]}",
            )
        } else {
            FEATURE.i(
                TAG,
                "delayGiftMsg ::  before exist      runnable = ${delayedRunnables[buildKey(msg)]}",
            )
            delayedRunnables[buildKey(msg)]?.let { handler.removeCallbacks(it) }
        }
        // With no gift, the task is stored or cancelled but not posted here.
        val gift = msg.gift ?: return
        // 计算延迟时间
        val delay = if (gift.gift_type == 4) {
            0L
        } else if (gift.id in setOf(8, 21, 49, 87, 88, 89)) {
            // 指定礼物 延迟7s
            7000L
        } else if (gift.price <= 199) {
            // 礼物价格不超过199 延迟2.6s
            2600L
        } else {
            5000L
        }

        // 延迟后通知
        delayedRunnables[buildKey(msg)]?.let { handler.postDelayed(it, delay) }
    }

    fun enqueueGift(giftChatRoomMsg: GiftChatRoomMsg, callback: (GiftChatRoomMsg) -> Unit) {
        this.callback = callback

        val map = giftList.firstOrNull { isSameGift(it, giftChatRoomMsg) }
        if (map!=null) {
            // A missing count counts as 1: an existing 3 plus an incoming 2 gives 5. The incoming
            // message itself is not stored.
            map.gift?.count = (map.gift?.count?: 1)+(giftChatRoomMsg.gift?.count?: 1)
            // 延时并折叠礼物
            delayGiftMsg(giftChatRoomMsg)
        } else {
            FEATURE.i(TAG, "queue not exist  test ::  giftList size = ${giftList.size}")
            giftList.add(giftChatRoomMsg)
            // 延时并折叠礼物
            delayGiftMsg(giftChatRoomMsg)
        }
    }
    private fun buildKey(msg: GiftChatRoomMsg): String {
        // Null ids print as "null", so messages lacking ids still share a key.
        return "${msg.member?.id}_${msg.target?.id}_${msg.gift?.id}"
    }
    inner class DelayGiftTask(private val giftChatRoomMsg: GiftChatRoomMsg) :  Runnable {
        override fun run() {
            if (giftList.contains(giftChatRoomMsg)) {
                callback?.invoke(giftChatRoomMsg)
                giftList.remove(giftChatRoomMsg)
                // Set to null rather than removed; delayGiftMsg treats null as absent, so the next
                // identical gift starts a new group.
                delayedRunnables[buildKey(giftChatRoomMsg)] = null
            }
        }
    }
}
