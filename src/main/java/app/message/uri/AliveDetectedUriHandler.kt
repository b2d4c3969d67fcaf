/*
 * Handles its URI by opening a fixed member route and ignores the URI contents.
 */
package app.message.uri

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class AliveDetectedUriHandler : UriHandler {
    override fun handle(uri: Uri) {
        Router.navigate2("/member/alive_detected")
    }
}
