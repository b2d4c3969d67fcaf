package config

/**
 * H5 pages the chat's rows open, on the app's placeholder H5 host (as app.core2.H5UrlConfig).
 */
object ApiUrls {
    const val MEDAL_DEBRIS_URL = "https://h5.app.example/webview/page/view/medal_debris/index.html"

    /** The medal-debris page a chat's medal row opens in the transparent webview. */
    fun medalDebrisUrl(): String = MEDAL_DEBRIS_URL

    fun medalDebrisPageUrl(): String = MEDAL_DEBRIS_URL

    /** A member's medal page and the medal rules, which the chat's medal links open in the transparent webview. */
    const val MEDAL_URL = "https://h5.app.example/webview/page/view/medal_info/index.html"
    const val TRANSAPRENT_WEBVIEW_URL = "https://h5.app.example/webview/page/view/medal_rule/index.html"
}
