/*
 * Contract for the room input data layer, which RoomInputDataSourceImpl implements: mute timestamp
 * lookup, chat sending, quick gift lookup with an observable StateFlow, and gift sending.
 */
package app.live.input

import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.room.input.bean.SingleGift
import kotlinx.coroutines.flow.StateFlow

interface RoomInputDataSource {
    suspend fun getGagTimestamp(roomId: Long, liveId: Long, mode: Int): Long
    fun getSingleGiftFlow(): StateFlow<SingleGift?>
    suspend fun sendMsg(roomId: Long, content: String, liveId: Long, mode: Int): Boolean
    suspend fun getSingleGift(type: Int, key: String): SingleGift
    /**
     * The defaults target live room mode with one item, no receivers and zero ids.
     */
    suspend fun sendSingleGift(
        giftId: Int = 0,
        roomId: Long = 0L,
        liveId: Long = 0L,
        mode: Int = LiveMode.LIVE_ROOM.value,
        receiverIds: List<String>? = null,
        sourceType: String = LiveMode.LIVE_ROOM.sourceType,
        count: Int = 1,
        sourceId: String? = null,
        ext: ExtBean? = null
    ): Boolean
}
