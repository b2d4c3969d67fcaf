/*
 * Decides whether a url may load under the current WebViewManager config, using either an allow
 * list or a block list of regex rules checked by UrlRuleMatcher. A blocked url is logged, and in
 * debug config it is also shown as a toast. Every call, allowed or blocked, records an analytics
 * event with the outcome, the matched rule and the caller's scene.
 */
package app.webview.guard

import app.analytics.Analytics
import app.core2.ToastUtils
import app.webview.WebViewLogger
import app.webview.WebViewManager

object WebGuardValidator {
    private val tag = javaClass.simpleName

    const val regexPrefix = "regex:"

    /** 地址是否允许访问 */
    @JvmStatic
    fun isUrlAllowed(url: String?, scene: String?): Boolean {
        val config = WebViewManager.currentConfig()
        // A null url becomes empty, which UrlRuleMatcher treats as matching nothing: it is blocked
        // under allow rules and allowed under block rules.
        val urlString = url ?: ""
        val isAllowed: Boolean
        val rule: String?
        if (config.urlRules.useAllowRules) {
            var rules = config.urlRules.allowRules
            rule = UrlRuleMatcher.findMatchingRule(urlString, *rules.toTypedArray())
            isAllowed = rule != null
            if (!isAllowed) {
                WebViewLogger.logger.e(
                    tag,
                    "validate :: use allow rules, blocked url = $url, not match any allow rule"
                )
                if (config.debug) {
                    // 调试模式提示
                    ToastUtils.show(
                        "WebGuard :: Blocked because use allowRules but not match any, url = ${url}"
                    )
                }
            }
        } else {
            var rules = config.urlRules.blockRules
            rule = UrlRuleMatcher.findMatchingRule(urlString, *rules.toTypedArray())
            isAllowed = rule == null
            if (!isAllowed) {
                WebViewLogger.logger.e(
                    tag,
                    "validate :: blocked url = $url, matchedBlockRule = $rule"
                )
                if (config.debug) {
                    // 调试模式提示
                    ToastUtils.show(
                        "WebGuard :: use block rules, blocked because matched block rules \"${rule}\", url = ${url}"
                    )
                }
            }
        }
        // The rule field holds the matched allow or block rule, or is empty when none matched.
        Analytics.tracker().track("/feature/webview/validate") {
            put("url", url ?: "")
            put("allow", isAllowed.toString())
            put("use_allow_rules", config.urlRules.useAllowRules.toString())
            put("rule", rule ?: "")
            put("scene", scene ?: "")
        }

        return isAllowed
    }
}
