/*
 * Handles a URI by opening its href query parameter in a web view, stopping with a warning when
 * href is null or blank. title_type selects the title bar style, and container_type chooses
 * between the transparent and the regular web view route.
 */
package app.schema.handlers

import android.net.Uri
import app.log4.LogFacade
import app.route3.UriHandler
import app.router.Router

class WebViewHandler :UriHandler {
    private val TAG = WebViewHandler::class.java.simpleName

    override fun handle(uri: Uri) {

        val href = uri.getQueryParameter("href")
        if (href.isNullOrBlank())
        {
            LogFacade.warn(
                TAG,
                "onNavigate :: href is empty"
            )
            return
        }
        val titleType = uri.getQueryParameter("title_type")
        // 传值形式container_type=transparent
        val containerType = uri.getQueryParameter("container_type")
        LogFacade.info(
            TAG,
            "onNavigate ::  href = $href, titleType= $titleType, containerType = $containerType"
        )
        openWebView(href, titleType, containerType)


    }
    fun openWebView(
        url: String?,
        titleType: String?,
        containerType: String?
    ) {
        // Maps title_type to the value sent as webpage_title_type: "transparent" gives 1, "none"
        // gives -1, and any other value, including null, gives 0.
        val titleBarStyle = when (titleType) {
            "transparent" -> 1
            "none" -> -1
            else -> 0
        }
        // Only the exact value "transparent" selects the transparent container; any other value,
        // or no value, uses the regular web view route.
        if (containerType == "transparent"){
            Router. navigateWithParams(
                "/webview/transparent",
                "page_url" to url,
                "webpage_title_type" to titleBarStyle
            )
        }else{
            Router. navigateWithParams(
                "/webview" ,
                "page_url" to url,
                "webpage_title_type" to titleBarStyle
            )
        }

    }



}
