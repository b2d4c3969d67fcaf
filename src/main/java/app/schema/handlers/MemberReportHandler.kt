/*
 * Builds the member report route with target id, source and scene id.
 */
package app.schema.handlers

import android.net.Uri
import app.core2.decodeText
import app.route3.UriHandler
import app.router.Router
import text.isNullOrEmpty

class MemberReportHandler: UriHandler {

    override fun handle(data: Uri) {
        val targetId = data.getQueryParameter("member_id")
        var source = data.getQueryParameter("source")
        var sceneId = data.getQueryParameter("scene_id")
        // If isNullOrEmpty accepts either source or scene_id, both are replaced: source becomes
        // "other" and scene_id the decodeText result of the target id, or empty without one.
        if(isNullOrEmpty(source) || isNullOrEmpty(sceneId)) {
            source = "other"
            sceneId = targetId?.let { decodeText(it) } ?: ""
        }
        Router.buildRoute("/member/report")
            .addParameter("target_id", targetId)
            .addParameter("source", source)
            .addParameter("scene_id", sceneId)
                .build()
    }
}
