/*
 * Forwards the URI's moment_id and from values unchanged, as strings or null, to the moment detail
 * route.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class MomentDetailHandler: UriHandler {
    override fun handle(data: Uri) {
        val momentId = data.getQueryParameter("moment_id")
        val from = data.getQueryParameter("from")
        Router.buildRoute("/moment/detail")
                .addParameter("moment_id", momentId)
                .addParameter("from", from)
            .build()
    }
}
