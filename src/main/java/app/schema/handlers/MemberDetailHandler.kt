/*
 * Builds the member detail route from the URI's id, two numeric flags turned into booleans, and a
 * source with a default.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router
import text.isNullOrEmpty

/**
 * 跳转到用户详情页
 */
class MemberDetailHandler: UriHandler {

    private val tag = MemberDetailHandler::class.java.simpleName
    override fun handle(data: Uri) {
        val memberId = data.getQueryParameter("id")
        // Only a value parsing to 1 sets a flag; "2", "true" or a missing value give false.
        val showMoment = data.getQueryParameter("show_moment")?.toIntOrNull() == 1
        val isLocationHonor = data.getQueryParameter("is_location_honor")?.toIntOrNull() == 1
        var source = data.getQueryParameter("source")
        // A source that isNullOrEmpty accepts is replaced with "schema".
        if(isNullOrEmpty(source)) {
            source = "schema"
        }
        LogFacade.info(tag, "onNavigate :: memberId = $memberId")
        Router.buildRoute("/member/member_detail")
            .addParameter("target_id", memberId)
            .addParameter("source", source)
            .addParameter("is_location_honor", isLocationHonor)
            .addParameter("show_moment", showMoment)
            .build()
    }
}
