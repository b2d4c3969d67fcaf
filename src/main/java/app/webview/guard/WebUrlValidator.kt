/*
 * Rewrites a url before it is loaded. validateUrl first wraps the url in the analytics url unless
 * its host is exempt, then adds a lang parameter for the configured H5 hosts, then swaps test and
 * prod hosts to match the environment. Each step reads WebViewManager.currentConfig() again, and
 * any exception returns the input url unchanged. openInSystemBrowser separately hands a Uri to an
 * ACTION_VIEW intent.
 */
package app.webview.guard

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core2.ActivityUtils
import app.log4.LogFacade
import app.webview.WebViewLogger
import app.webview.WebViewManager
import com.obrovan.base.util.utils.DeviceUtil

object WebUrlValidator {
    private val tag = this.javaClass.simpleName

    /** 系统浏览器打开 */
    @JvmStatic
    fun openInSystemBrowser(context: Context?, uri: Uri): Boolean {
        // The result is also true when context is null, because nothing is started and nothing
        // throws; it is false only when an exception is raised.
        try {
            if (context != null) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            LogFacade.verbose(tag, "systemOpenUri :: uri = $uri")
            return true
        } catch (e: Exception) {
            LogFacade.logThrowable(tag, e, "systemOpenUri :: uri = $uri")
            e.printStackTrace()
            return false
        }
    }

    /** 获取访问的埋点的地址 */
    private fun toAnalyticUrl(url: Uri): Uri {
        WebViewLogger.logger.v(tag, "getAnalyticUrl :: uri = $url")
        val config = WebViewManager.currentConfig()
        val whiteList = config.sensorWhiteList
        WebViewLogger.logger.d(tag, "sensorUrl :: whiteList = $whiteList")
        // Hosts ending with config.analyticBaseHost, whitelisted hosts and IPv4-looking hosts stay as they
        // are. Any other url becomes analyticUrl?url=<full original url>.
        if (url.host?.endsWith(config.analyticBaseHost) == true || whiteList.contains(url.host)) {
            return url
        }

        val isIpAddress: Boolean = isIpAddress(url.host ?: "")
        WebViewLogger.logger.d(tag, "sensorUrl :: isIpAddress = $isIpAddress")
        if (isIpAddress) {
            return url
        }
        var analyticUri: Uri = Uri
            .parse(config.analyticBaseUrl)
            .buildUpon()
            .appendQueryParameter("url", url.toString())
            .build()
        return analyticUri
    }

    /** 按当前环境在测试域名与正式域名之间切换 */
    private fun swapHostForEnv(uri: Uri): Uri {
        // No swap happens when ActivityUtils.isUserAllowed() is true. Otherwise, in a test
        // environment a url on prodHost moves to testHost, and elsewhere a url on testHost moves
        // to prodHost. Only the authority changes.
        if (ActivityUtils.isUserAllowed()) {
            return uri
        }
        val config = WebViewManager.currentConfig()
        var finalUri = uri
        if (!config.h5HostConfig.testHost.isBlank()
            && !config.h5HostConfig.prodHost.isBlank()
        ) { // 确保 env 环境配置不为空
            if (ActivityUtils.isTestEnvironment()) {
                if (uri.host == config.h5HostConfig.prodHost) {
                    finalUri = finalUri.buildUpon()
                        .authority(config.h5HostConfig.testHost).build()
                }
            } else if (uri.host == config.h5HostConfig.testHost) {
                finalUri = finalUri.buildUpon()
                    .authority(config.h5HostConfig.prodHost).build()
            }
        }
        return finalUri
    }

    private fun isIpAddress(host: String): Boolean {
        var isIp: Boolean
        try {
            isIp = Regex("^\\d+\\.\\d+\\.\\d+\\.\\d+(:\\d+)?$").matches(host)
        } catch (e: Exception) {
            WebViewLogger.logger.e(tag, "isIpAddress :: host = $host, exp = ${e.message}")
            isIp = false
        }
        return isIp
    }

    private fun appendLangParam(uri: Uri): Uri {
        var langUri = uri
        if (uri.host == WebViewManager.currentConfig().h5HostConfig.prodHost
            || uri.host == WebViewManager.currentConfig().h5HostConfig.testHost
        ) {
            val url = langUri.toString()
            langUri = if (url.contains("#")) {
                if (url.substringAfter("#").contains("?")) {
                    Uri.parse(
                        url + "&lang=" + DeviceUtil.getLanguage()
                    )
                } else {
                    Uri.parse(url + "?lang=" + DeviceUtil.getLanguage())
                }
            } else {
                // Without a fragment, lang is added as an encoded parameter of the normal query.
                langUri
                    .buildUpon()
                    .appendQueryParameter("lang", DeviceUtil.getLanguage())
                    .build()
            }
        }

        return langUri
    }

    /** 检查网址、参数和网络地址 */
    fun validateUrl(url: String?): String? {
        if (url == null || url.isBlank() || url.startsWith("file://")) {
            return url
        }

        try {
            var uri = Uri.parse(url)
            WebViewLogger.logger.v(
                tag,
                "validateUrl :: uri = $uri, fragment = ${uri.fragment}, query = ${uri.query}"
            )

            // 分析地址
            val analysisUri = toAnalyticUrl(uri)
            WebViewLogger.logger.v(tag, "validateUrl :: analyticUrl = $analysisUri")

            uri = analysisUri
            // Once the url is wrapped, later steps see the analytics url's host. Lang and the host
            // swap then apply only if that host is a configured H5 host, and the encoded original
            // inside it is left as it is.
            uri = appendLangParam(uri)
            WebViewLogger.logger.v(tag, "validateUrl :: urlWithParams = $uri")
            // 测试装换域名
            uri = swapHostForEnv(uri)
            WebViewLogger.logger.v(tag, "validateUrl :: finalUrl = $uri")
            return uri.toString()
        } catch (exp: Exception) {
            WebViewLogger.logger.e(tag, "validateUrl :: url = $url, exp = ${exp.message}")
            exp.printStackTrace()
            return url
        }
    }
}
