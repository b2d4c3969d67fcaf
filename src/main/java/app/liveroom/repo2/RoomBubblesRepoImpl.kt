/*
 * Wraps a RoomBubblesDataSource as a RoomBubblesRepo and declares no members.
 */
package app.liveroom.repo2

import bubbles.RoomBubblesDataSource

internal class RoomBubblesRepoImpl(private val roomBubblesDataSource: RoomBubblesDataSource) : RoomBubblesRepo {

}
