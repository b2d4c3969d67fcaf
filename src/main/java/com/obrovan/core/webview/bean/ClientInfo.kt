/*
 * Gathers client and session values for a web page. The field initializers set defaults, and
 * `init` then overwrites every field except `nation`'s default from `WebViewManager`'s current
 * config, the market channel, `NetworkManager.getApiEndpoint()` and `ApiService` headers. Some
 * fields take config values under other names: `httpUrl` from `title`, `language` from `token`,
 * `countryCode` from `cacheKey` and `nation` from `userId`.
 */
package com.obrovan.core.webview.bean

import androidx.annotation.Keep
import com.obrovan.base.network.legacy.ApiService
import app.core2.MarketChannel
import app.network.NetworkManager
import app.webview.WebViewManager
import java.net.URLEncoder

@Keep
class ClientInfo {
    var api_key = ""
    var code_tag = ""
    var auth_token: String? = NetworkManager.getApiEndpoint()
    var current_member: WebMemberInfo? = null
    var channel: String? = null
    var language: String? = null
    var countryCode: String? = null
    var nation: String? = "MX"
    var httpUrl = ""
    var headerParam: Map<String, String> = ApiService.getHeaders()

    init {
        val webViewManager = WebViewManager

        current_member = webViewManager.currentConfig().webMemberInfo

        api_key = webViewManager.currentConfig().sdkName ?: ""

        code_tag = webViewManager.currentConfig().channel ?: ""

        // The channel is percent-encoded as UTF-8 before it is stored, so reserved characters
        // arrive escaped.
        channel = URLEncoder.encode(MarketChannel.getChannel(), "utf-8")
        auth_token = NetworkManager.getApiEndpoint()
        httpUrl = webViewManager.currentConfig().title ?: ""
        headerParam = ApiService.getHeaders()

        language = webViewManager.currentConfig().token
        countryCode = webViewManager.currentConfig().cacheKey
        nation = webViewManager.currentConfig().userId
    }
}
