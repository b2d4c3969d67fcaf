/*
 * Ignores the URI's parameters and routes straight to the alive-detected member page.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class AliveDetectedHandler : UriHandler {

    override fun handle(data: Uri) {
        Router.navigate2("/member/alive_detected")
    }
}
