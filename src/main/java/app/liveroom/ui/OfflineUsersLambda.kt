/*
 * Collects the repository's user-offline flow with an OfflineStateCollector, suspending while
 * collection runs.
 */
package app.liveroom.ui

class OfflineUsersLambda(private val viewModel: LiveRoomViewModel) {
    suspend operator fun invoke() {
        viewModel.getRoomRepo().userOfflineStateFlow().collect(OfflineStateCollector(viewModel))
    }
}
