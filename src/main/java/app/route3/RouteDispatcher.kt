/*
 * Routes a URI either to an in-app web page or to a handler looked up by its path. A URI whose
 * scheme starts with "http" opens in a web view unless launchActivityIfNeed is false. All other
 * URIs, and web URLs when that flag is off, go to dispatchRoute, which maps the path under
 * "/schema" and hands the URI to the UriHandler that the router returns. dispatchUrl is the string
 * entry point and can first append live H5 parameters to the URL.
 */
package app.route3

import android.net.Uri
import app.core2.LiveH5ParamsBean
import app.core2.H5UrlBuilder
import app.router.Router
import app.log4.LogFacade
import app.util2.FilePathUtils

object RouteDispatcher {

    private val TAG = RouteDispatcher.javaClass.simpleName

    /**
     * @param url
     *   路由的url
     * @param launchActivityIfNeed
     *   为 true 时，http 链接直接用 WebView 打开
     */
    @JvmStatic
    fun dispatch(
        url: Uri,
        launchActivityIfNeed: Boolean = true
    ) {
        val urlStr = url.toString()
        if (urlStr.isBlank()) {
            LogFacade.error(TAG, "dispatch :: url is blank")
            return
        }

        LogFacade.warn(TAG, "url :: $urlStr")

        if (launchActivityIfNeed && url.scheme?.startsWith("http") == true) {
            val param = url.getQueryParameter("half") ?: ""
            // half=1 opens the transparent web page, and so does "01" because it also parses to 1.
            // A missing or non-numeric value becomes null and falls through to the titled page.
            if (param.toIntOrNull() == 1) {
                Router.navigateWithParams("/webview/transparent", "page_url" to url.toString())
            } else {
                val webpageTitleType = when (url.getQueryParameter("title_type")) {
                    "none" -> -1
                    "transparent" -> 1
                    else -> 0
                }
                Router.navigateWithParams("/webview", "page_url" to url.toString(), "webpage_title_type" to webpageTitleType)
            }
        } else {
            dispatchRoute(url)
        }
    }

    @JvmStatic
    fun dispatchUrl(url: String?, launchActivityIfNeed: Boolean = true, liveH5Params: LiveH5ParamsBean? = null) {
        if (url == null || url.isBlank()) {
            LogFacade.error(TAG, "dispatch :: url is null!!")
            return
        }
        val usedUrl = if (liveH5Params != null) {
            H5UrlBuilder.appendParamsToHref(url, liveH5Params)
        } else {
            url
        }
        dispatch(Uri.parse(usedUrl), launchActivityIfNeed)
    }

    /**
     * 通过路由查找 UriHandler 并处理该 uri
     */
    private fun dispatchRoute(uri: Uri) {
        val path = uri.path
        if (path == null || path.isBlank()) {
            LogFacade.warn(TAG, "dispatchRouteInternal :: path is null or empty...")
            return
        }
        val dispatchRoute = FilePathUtils.joinPath("/schema", path)
        LogFacade.verbose(TAG, "dispatchRouteInternal :: path = $path, dispatchRoute = $dispatchRoute")
        // A route that resolves to nothing, or to anything other than a UriHandler, is only
        // logged.
        val uriHandler = Router.navigate2(dispatchRoute) as? UriHandler
        if (uriHandler != null) {
            uriHandler.handle(uri)
        } else {
            LogFacade.error(TAG, "dispatchRouteInternal :: no handler for $path")
        }
    }

}
