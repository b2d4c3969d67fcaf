/*
 * Pairs an optional room answer from the server with its resulting RoomState.
 */
package live.room.mapping

import app.live.model2.RoomState
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse

data class RoomResponseState(
    val roomInfo: OpenLiveResponse?,
    val roomState: RoomState,
)
