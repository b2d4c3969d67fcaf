/*
 * Bundles a room update: the optional room answer, room members held in a map under string keys,
 * and an optional RoomState.
 */
package live.room.mapping

import app.live.model2.RoomState
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import com.obrovan.data.live.datasource.server.response.RoomMemberBean

data class RoomUpdateResponseState(
    val roomInfo: OpenLiveResponse?,
    val liveMembersMap: HashMap<String, RoomMemberBean>,
    val roomState: RoomState?,
)
