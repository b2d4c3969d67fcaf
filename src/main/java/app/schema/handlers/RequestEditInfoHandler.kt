/*
 * Opens the request-edit-info route with the URI's type as category, plus fixed values: source
 * member_task, show_dialog true and limit_count false; a missing type is passed as null.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

class RequestEditInfoHandler: UriHandler {

    private val tag = RequestEditInfoHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val editType = data.getQueryParameter("type")
        LogFacade.info(tag, "onNavigate :: editType = $editType")
        Router.navigateWithParams("/member/request_edit_info",
            "source" to "member_task",
            "show_dialog" to true,
            "limit_count" to false,
            "category" to editType)

    }
}
