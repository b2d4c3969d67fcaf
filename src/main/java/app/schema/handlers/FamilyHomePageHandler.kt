/*
 * Opens a family home page only for a positive numeric family id, passing the inviter id along as
 * a string or null.
 */
package app.schema.handlers

import android.net.Uri
import app.route3.UriHandler
import app.router.Router

class FamilyHomePageHandler : UriHandler {

    override fun handle(data: Uri) {
        val familyId = data.getQueryParameter("id")?.toIntOrNull()
        val inviterId = data.getQueryParameter("inviter_id")
        // A missing, non-numeric, zero or negative id opens nothing, e.g. id=abc or id=0.
        if(familyId != null && familyId>0) {
            Router.navigateWithParams("/feature/message/family_home_page",
                    "key_family_id" to familyId,
                    "key_inviter_id" to inviterId)
        }
    }
}
