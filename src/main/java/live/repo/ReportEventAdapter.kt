/*
 * Forwards each sync tick, unchanged, to the risk listener's no-face video room report.
 */
package live.repo

import app.liveroom.RiskListener

class ReportEventAdapter(private val reportDataSource: RiskListener) : RoomEventListener {

    override fun onSyncTick(first: Long, second: Long, roomUsers: Int) {
        reportDataSource.reportVideoRoomNoFace(first, second, roomUsers)

    }
}
