/*
 * Ignores the URI's parameters and routes to the live room opener, always passing the value of
 * LiveMode.LIVE_ROOM as mode.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router
import com.obrovan.data.live.constant.LiveMode

class LiveRoomHandler: UriHandler {

    private val tag = LiveRoomHandler::class.java.simpleName

    override fun handle(data: Uri) {
        Router.navigateWithParams("/live/open_live_room",
            "mode" to LiveMode.LIVE_ROOM.value)
    }
}
