/*
 * Turns its URI into a transparent webview page for medal info: the target ID is appended to the
 * medal URL as target_id, and the built string is passed as page_url.
 */
package app.message.uri

import android.net.Uri
import app.feature.core.MessageDetailLog
import app.route3.UriHandler
import app.router.Router
import config.ApiUrls

class MedalInfoUriHandler : UriHandler {

    fun buildMedalUrl(targetId: String): String {
        val uri =
            Uri.parse(ApiUrls.MEDAL_URL).buildUpon().appendQueryParameter("target_id", targetId)
                .build()
        MessageDetailLog.logger.d("MessageMedalInfoHandler", "url = $uri")
        return uri.toString()
    }

    override fun handle(uri: Uri) {
        // Reads "targetId" in camel case, not the "target_id" written into the page URL. A missing
        // value is appended as an empty parameter.
        val targetId = uri.getQueryParameter("targetId")
        MessageDetailLog.logger.d(
            "MessageMedalInfoHandler",
            "targetId = $targetId  uri = $uri"
        )
        Router.navigateWithParams(
            "/webview/transparent",
            "page_url" to buildMedalUrl(targetId ?: "")
        )
    }
}
