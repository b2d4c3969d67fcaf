/*
 * Opens the moment publish route with the two QA guide values from the URI, both parsed as
 * integers.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

/**
 * 片场发布
 */
class MomentPublishHandler: UriHandler {

    private val tag = MomentPublishHandler::class.java.simpleName

    override fun handle(data: Uri) {
        // Missing or non-numeric values default to 0, e.g. qa_guide_id=7a becomes 0, so the route
        // always receives two Ints.
        val qaGuideId = data.getQueryParameter("qa_guide_id")?.let {
            it.toIntOrNull()
        } ?: 0
        val qaGuideStatus = data.getQueryParameter("qa_guide_status")?.let {
            it.toIntOrNull()
        } ?: 0
        LogFacade.info(tag, "onHandle :: qaGuideId = $qaGuideId, qaGuideStatus = $qaGuideStatus")

        Router.navigateWithParams("/moment/publish",
            "qa_guide_status" to qaGuideStatus,
            "qa_guide_id" to qaGuideId)
    }
}
