/*
 * Fetches a room's mic video payment settings with a synchronous execute() call and wraps them in
 * MicVideoSuccess or MicVideoError.
 */
package app.liveroom.repo2

import com.obrovan.core.liveroom.repo.bean.MicVideoInfoBean
import data.mic.MicVideoInfoApi
import live.pk.MicVideoResult
import live.pk.MicVideoResult.MicVideoError
import live.pk.MicVideoResult.MicVideoSuccess

class MicVideoPayInfoRepoImpl(private val dataSource: MicVideoInfoApi) : RoomInfoRepo {

    override suspend fun getRoomInfo(
        roomId: Long,
        uid: Long,
        userId: Int,
        chan: String
    ): MicVideoResult {
        // A null response, like one whose isOk is not true, produces MicVideoError with an empty
        // message.
        val response = dataSource.fetchMicVideoInfo(roomId, uid, userId, chan).execute()
        val micVideoBean = if (response?.isOk == true) {
            response.data
        } else {
            null
        }
        // A successful response without data still yields a result built from defaults
        return if (response?.isOk == true) {
            // ts is stamped with the local clock when the result is built, not taken from the
            // server; missing fields default to false, 0 or an empty string.
            MicVideoSuccess(
                MicVideoInfoBean(
                    open = micVideoBean?.open ?: false,
                    payType = micVideoBean?.pay_type ?: 0,
                    freeDesc = micVideoBean?.free_desc ?: "",
                    goldCount = micVideoBean?.gold_count ?: 0,
                    goldConsumePer = micVideoBean?.gold_consume_per ?: 0,
                    ts = System.currentTimeMillis()
                )
            )
        } else {
            MicVideoError(response?.message ?: "")
        }
    }
}
