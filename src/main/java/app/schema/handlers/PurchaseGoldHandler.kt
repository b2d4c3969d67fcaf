/*
 * Logs the URI's id, type and ext values and opens the gold purchase dialog route with type and
 * ext; id is only logged.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

class PurchaseGoldHandler: UriHandler {

    private val tag = PurchaseGoldHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val videoRoomId = data.getQueryParameter("id")
        val type = data.getQueryParameter("type")
        val extra = try {
            data.getQueryParameter("ext")
        } catch (exception: Exception) {
            null
        }
        LogFacade.info(tag, "onNavigate :: videoRoomId = $videoRoomId, type = $type, ext = $extra")
        try {
            // A missing type is sent as an empty string while ext may be null; any exception from
            // the router is printed and not rethrown.
            Router.navigateWithParams("/feature/products/purchase_gold_dialog",
                "type" to (type ?: ""),
                "extra" to extra)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
