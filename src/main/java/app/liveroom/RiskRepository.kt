/*
 * Forwards the no-face report to RiskApi and runs the call immediately with execute().
 */
package app.liveroom

class RiskRepository(private val api: RiskApi) : RiskListener {

    override fun reportVideoRoomNoFace(roomId: Long, liveId: Long, roomMode: Int) {
        api.reportVideoRoomNoFace(roomId, liveId, roomMode).execute()
    }
}
