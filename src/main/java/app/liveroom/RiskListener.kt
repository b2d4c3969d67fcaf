/*
 * Reports a video room no-face event by room id, live id and room mode.
 */
package app.liveroom

interface RiskListener {

    fun reportVideoRoomNoFace(
            roomId: Long,
            liveId: Long,
            roomMode: Int
    )
}
