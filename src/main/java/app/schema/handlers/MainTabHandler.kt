/*
 * Turns the URI's tag query parameter into a main-screen tab index and builds the /app/main route
 * with it as the index parameter.
 */
package app.schema.handlers

import android.net.Uri
import strings.StringUtils as StringUtil
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

class MainTabHandler: UriHandler {

    private val tag = MainTabHandler::class.java.simpleName

    /**
     * Index values sent to the main route; 0 also serves as the fallback for unknown tags.
     */
    private val unknownTabIndex = 0
    private val momentTabIndex = 1
    private val liveTabIndex = 2
    private val msgTabIndex = 3
    private val meTabIndex = 4

    /**
     * Accepted tag values, matched in indexOfTag.
     */
    private val momentTag = "moment"
    private val msgTag = "msg"
    private val meTag = "me"
    private val liveTag = "live"
    private val recomTag = "recom"


    override fun handle(data: Uri) {
        val tag = data.getQueryParameter("tag")
        val page = data.getQueryParameter("page")
        // An empty tag ends handling before any route is built.
        if(StringUtil.isEmpty(tag)){
            return
        }
        val tabIndex = indexOfTag(tag)
        LogFacade.info(this.tag,"onNavigate :: tabIndex = $tabIndex")

        Router.buildRoute("/app/main")
                .addParameter("index", tabIndex)
                .build()
    }

    /**
     * Matches the tag exactly and case-sensitively; null, empty, "recom" and any other value give
     * 0, e.g. "moment" gives 1 but "Moment" gives 0.
     */
    fun indexOfTag(tag: String?): Int {
        tag ?: return unknownTabIndex
        if (StringUtil.isEmpty(tag)) {
            return unknownTabIndex
        }
        return when(tag) {
            momentTag -> {
                momentTabIndex
            }
            msgTag -> {
                msgTabIndex
            }
            meTag -> {
                meTabIndex
            }
            liveTag -> {
                liveTabIndex
            }
            recomTag -> {
                unknownTabIndex
            }
            else -> {
                unknownTabIndex
            }
        }
    }
}
