/*
 * Sends web view telemetry to Analytics. One event carries page-load cost, with the URL split into
 * host, path and query; another marks a container start, which is also written to the analytics
 * log.
 */
package webview.tracking

import android.net.Uri
import analytics.Analytics
import app.log4.LogFacade

object WebViewTracker {

    val TAG = javaClass.simpleName

    fun trackLoading(url: String, cost: Long, scene: String, isRedirect: Boolean, useContainerCreateAt: Boolean) {
        // A blank URL is only logged as a warning and is not reported.
        if (url.isNullOrBlank()) {
            LogFacade.warn(TAG, "trackLoading :: url is blank")
            return
        }
        LogFacade.verbose(
            TAG,
            "trackLoading :: cost = $cost, scene = $scene, isRedirect = $isRedirect, useContainerCreateAt = $useContainerCreateAt, url = $url"
        )
        val uri = Uri.parse(url)
        // Cost goes as the event value string; missing URI parts are sent as empty strings, so
        // every key is always present.
        Analytics.report(
            "webview", "webview_loading", cost.toString(),
            hashMapOf(
                "url" to url,
                "host" to (uri.host ?: ""),
                "path" to (uri.encodedPath ?: ""),
                "query" to (uri.query ?: ""),
                "scene" to scene,
                "is_redirect" to isRedirect.toString(),
                "use_container_create_at" to useContainerCreateAt.toString()
            )
        )
    }

    /**
     * 启动容器时触发埋点
     */
    fun trackContainerStart(url: String, type: String) {
        // The event carries the URL and the container type under the start_container path.
        Analytics.tracker().track("/core/webview/start_container") {
            put("url", url)
            put("type", type)
        }
        Analytics.log(3, "WebView($type) -> $url")
    }

}
