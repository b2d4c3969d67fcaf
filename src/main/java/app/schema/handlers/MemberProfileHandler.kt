/*
 * Instead of routing, posts a LiveMemberCardEvent carrying the URI's id through EventBusUtil,
 * leaving any display to subscribers of that event; a missing id is sent as null.
 */
package app.schema.handlers

import android.net.Uri
import app.base.EventBusUtil
import app.event2.LiveMemberCardEvent
import app.log4.LogFacade
import app.route3.UriHandler

class MemberProfileHandler: UriHandler {

    private val tag = MemberProfileHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val memberId = data.getQueryParameter("id")
        LogFacade.info(tag, "onNavigate :: memberId = $memberId")
        EventBusUtil.post(LiveMemberCardEvent(memberId))
    }
}
