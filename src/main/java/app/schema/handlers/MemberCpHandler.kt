/*
 * Routes to the member CP page with the URI's target_id and a default tab.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

/**
 * 跳转到CP
 */
class MemberCpHandler: UriHandler {

    private val tag = MemberCpHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val targetId = data.getQueryParameter("target_id")
        // A non-integer tab throws and falls back to 1, but a missing tab gives null: tab=abc
        // yields 1.
        val selectTab = try {
            data.getQueryParameter("tab")?.toInt()
        } catch (e: Exception) {
            1
        }
        LogFacade.info(tag, "onNavigate :: targetId = $targetId selectTab = $selectTab")
        Router.buildRoute("/feature/member/member_cp")
            .addParameter("target_id", targetId)
            .addParameter("default_select_tab", selectTab)
            .build()
    }
}
