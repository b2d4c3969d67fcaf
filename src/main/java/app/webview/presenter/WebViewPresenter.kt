/*
 * Contract for driving a CustomWebView hosted in an activity; initialize comes before destroy.
 */
package app.webview.presenter

import androidx.appcompat.app.AppCompatActivity
import com.obrovan.core.webview.view.CustomWebView
import android.webkit.ConsoleMessage

interface WebViewPresenter {
    
    fun initialize(activity: AppCompatActivity, webView: CustomWebView, onTButton: (() -> Boolean)? = null)
    
    fun destroy()
    
    /**
     * A default no-op, so implementers may ignore console messages.
     */
    fun onMessage(message: ConsoleMessage) {
    }
}
