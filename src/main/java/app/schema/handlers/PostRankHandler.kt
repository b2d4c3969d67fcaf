/*
 * Opens the rank page, mapping the URI's type to a rank type: exactly "moment" gives "moments",
 * and anything else, including a missing type, gives "shorts".
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

/**
 * 片场/视频榜单
 */
class PostRankHandler: UriHandler {

    private val tag = PostRankHandler::class.java.simpleName

    override fun handle(data: Uri) {
        val type = data.getQueryParameter("type")
        LogFacade.verbose(tag, "onNavigate :: type = $type")
        Router.navigateWithParams("/post/rank",
            "rank_type" to if (type == "moment") "moments" else "shorts"
        )
    }
}
