/*
 * Offers empty default handlers for WebView progress, title, error, page-load and console events,
 * so a subclass overrides only the ones it uses.
 */
package webview.chrome

import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebView

open class WebChromeEvents {
    open fun onProgressChanged(view: WebView?, newProgress: Int) {

    }

    open fun onReceivedTitle(view: WebView?, title: String?) {

    }

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String, failingUrl: String) {

    }

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

    }

    open fun onPageFinished(view: WebView?, url: String?) {

    }

    /**
     * This is the only hook that returns a value, and by default it returns true.
     */
    open fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return true
    }
}
