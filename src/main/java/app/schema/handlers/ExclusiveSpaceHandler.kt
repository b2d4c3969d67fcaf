/*
 * Forwards the URI's member_id to the /member/dorvelio route as targetId; a missing id is passed
 * as null.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class ExclusiveSpaceHandler : UriHandler {

    override fun handle(data: Uri) {
        val memberId = data.getQueryParameter("member_id")
        Router.navigateWithParams("/member/dorvelio", "targetId" to memberId)
    }
}
