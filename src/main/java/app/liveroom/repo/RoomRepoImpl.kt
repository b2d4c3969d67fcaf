/*
 * Turns PageCache alias messages into room control messages and queries the auto-mic API. Parsing
 * reads the JSON msgType: LIVE_ROOM_GAG becomes LiveRoomGagMsg, and anything else becomes
 * OtherControlMsg. checkAutoMic yields AutoMicData only for a positive mic_id.
 */
package app.liveroom.repo

import app.cache3.PageCache
import app.state3.AutoMicData
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.LiveRoomGagMsg
import com.obrovan.core.liveroom.repo.bean.OtherControlMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import liveroom.roomLogger
import live.api2.AutoMicApi

class RoomRepoImpl(
    val mImDataSource: PageCache,
    val mApi: AutoMicApi,
) : RoomRepository {

    private val TAG = RoomRepoImpl::class.java.simpleName

    override fun observeControlMsg(): Flow<AbsControlMsg> {
        // Both branches of the when return a message, so no item is ever dropped here.
        return mImDataSource.aliases.mapNotNull { msg ->
            val json = JsonUtil.toJsonObject(msg.content)
            // When json is null, type is also null, so the else branch yields OtherControlMsg.
            val type = json?.optString("msgType")
            roomLogger.info(TAG, "observeControlMsg :: type = $type, content = ${msg.content}")
            val data = when (type) {
                "LIVE_ROOM_GAG" -> {
                    val cupidId = json.optString("cupid_id")
                    val gagAt = json.optLong("gag_at")
                    val content = json.optString("content")
                    LiveRoomGagMsg(cupidId, gagAt, content)
                }
                else -> {
                    OtherControlMsg()
                }
            }
            data
        }
    }

    override suspend fun checkAutoMic(
        roomId: Long,
        userId: Long,
        roomType: Int,
        micOperateType: String,
        logType: String
    ): AutoMicData? {
        return mApi.checkAutoMic(
            roomId,
            userId,
            roomType,
            micOperateType,
            logType
        ).await(true, false)?.data?.takeIf {
            // A mic_id of zero or less means there is no valid seat, so a response with mic_id 0
            // returns null.
            it.mic_id > 0
        }?.let {
            AutoMicData(it.mic_id, it.mic_type, it.show_price_dialog)
        }
    }
}
