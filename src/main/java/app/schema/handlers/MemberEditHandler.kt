/*
 * Ignores the URI and builds the member edit route with no parameters.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class MemberEditHandler: UriHandler {
    override fun handle(data: Uri) {
        Router.buildRoute("/member/member_edit").build()
    }
}
