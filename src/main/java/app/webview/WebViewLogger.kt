/*
 * Gives the WebView code one shared logger with a fixed tag.
 */
package app.webview

import app.log4.LogFacade
import app.log4.Logger

internal object WebViewLogger {
    val logger: Logger = LogFacade.forTag("core:webview")
}
