/*
 * Collects the repository's session-state flow through a RoomEventCollector until collection ends
 * or is cancelled.
 */
package app.liveroom.ui

class RoomEventsLambda(private val viewModel: LiveRoomViewModel) {
    suspend operator fun invoke() {
        viewModel.getRoomRepo().sessionStateFlow().collect(RoomEventCollector(viewModel))
    }
}
