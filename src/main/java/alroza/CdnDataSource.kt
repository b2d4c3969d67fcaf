/*
 * Exposes CDN playback state as a flow, plus suspend calls to start from a URL, reset the state
 * and clear it.
 */
package alroza

import app.live.model2.RoomRtcState
import kotlinx.coroutines.flow.Flow

interface CdnDataSource {
    /*
    * cdn数据
    * */
    val state: Flow<RoomRtcState>

    /*
    * startCdn
    * */
    suspend fun startCdn(url: String)

    /*
    * reset
    * */
    suspend fun resetState()

    /*
    * clear cdn data
    * */
    suspend fun clear()
}
