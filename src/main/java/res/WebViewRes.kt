/*
 * Spreads the web view's resource ids over four objects by resource type: icon colours, the back
 * icon, enter and exit animations, and a transparent background.
 */
package res

import com.melnetia.jalralio.R

/** Resource ids of the webview pages (their resources: res/values/webview.xml). */
object WebViewColors {
    @JvmField val iconNormal: Int = R.color.webview_icon_normal
    @JvmField val iconChange: Int = R.color.webview_icon_change
}

object WebViewIcons {
    @JvmField val back: Int = R.drawable.webview_back
}

object WebViewAnim {
    @JvmField val ENTER: Int = R.anim.webview_enter
    @JvmField val EXIT: Int = R.anim.webview_exit
}

object WebViewDrawable {
    @JvmField val BACKGROUND: Int = R.drawable.webview_transparent_background
}
