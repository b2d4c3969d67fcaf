/*
 * Opens a transparent webview whose page_url is the configured transparent page URL with the URI's
 * target_id copied onto it.
 */
package app.message.uri

import android.net.Uri
import app.feature.core.MessageDetailLog
import app.route3.UriHandler
import app.router.Router
import config.ApiUrls

class TransparentWebUriHandler : UriHandler {

    private fun buildTransparentUrl(targetId: String): String {
        val uri =
            Uri.parse(ApiUrls.TRANSAPRENT_WEBVIEW_URL).buildUpon()
                .appendQueryParameter("target_id", targetId)
                .build()
        MessageDetailLog.logger.d("MessageMedalInfoHandler", "url = $uri")
        return uri.toString()
    }

    override fun handle(uri: Uri) {
        // A missing target_id is still appended, as an empty value, because null becomes an empty
        // string.
        val targetId = uri.getQueryParameter("target_id")
        Router.navigateWithParams(
            "/webview/transparent",
            "page_url" to buildTransparentUrl(targetId ?: "")
        )
    }
}
