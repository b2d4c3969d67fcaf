/*
 * Fixed H5 page addresses for the content-publish rule, list and detail pages; getRuleUrl returns
 * the rule address.
 */
package app.core2

object H5UrlConfig {
    const val RULE_URL = "https://h5.app.example/webview/page/view/content_publish/rule/index.html"
    
    const val LIST_URL = "https://h5.app.example/webview/page/view/content_publish/list/index.html"
    
    const val DETAIL_URL = "https://h5.app.example/webview/page/view/content_publish/detail/index.html"
    
    fun getRuleUrl(): String = RULE_URL
}
