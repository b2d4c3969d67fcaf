/*
 * Holds the arguments for a muteLiveRoom call and makes that call when invoked, so it can be
 * passed where a permission-list callback is expected.
 */
package app.liveroom.ui

import com.obrovan.data.live.bean.LiveRoom

/**
 * Callback that runs muteLiveRoom with the captured arguments.
 */
internal class RoomPermissionCallback(
    private val viewModel: LiveRoomViewModel,
    private val room: LiveRoom,
    private val micId: Int,
    private val targetId: String,
    private val micType: String,
    private val notify: Boolean,
    private val forbidden: Boolean,
    private val source: String
) : (List<String>) -> Unit {

    override fun invoke(granted: List<String>) {
        onPermissionsGranted(granted)
    }

    /**
     * The granted list is ignored, and the call uses whatever was captured at construction.
     */
    fun onPermissionsGranted(granted: List<String>) {
        viewModel.muteLiveRoom(
            room,
            micId,
            targetId,
            micType,
            notify,
            forbidden,
            source
        )
    }
}
