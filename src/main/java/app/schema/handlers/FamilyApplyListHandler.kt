/*
 * Reads family_id from the URI, logs it and builds the family apply-list route with it, passing
 * the id as a string, or null when absent.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

class FamilyApplyListHandler: UriHandler {

    private val tag = FamilyApplyListHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val familyId = data.getQueryParameter("family_id")
        LogFacade.info(tag, "onNavigate :: familyId = $familyId")

        Router.buildRoute("/family/apply_list")
                .addParameter("family_id", familyId)
                .build()
    }
}
