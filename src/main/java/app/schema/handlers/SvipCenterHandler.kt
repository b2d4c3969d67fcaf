/*
 * Handles any URI by routing to the SVIP centre page, ignoring the URI.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class SvipCenterHandler : UriHandler {

    override fun handle(uri: Uri) {
        Router.navigate2("/feature/member/svip_center")
    }
}
