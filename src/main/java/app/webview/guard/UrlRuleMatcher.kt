/*
 * Returns the first non-blank pattern that fully matches the url, or null when the url is blank or
 * nothing matches; rules are tried in the order given.
 */
package app.webview.guard

object UrlRuleMatcher {

    /** 查找匹配的规则 */
    fun findMatchingRule(url: String, vararg regexes: String): String? {
        if (url.isBlank()) {
            return null
        }
        // An invalid pattern is skipped, so rules after it are still tried.
        try {
            val _rules = mutableListOf<String>()
            for (rule in regexes) {
                if (rule.isBlank()) {
                    continue
                }
                _rules += rule
            }

            val iterator: Iterator<*> = _rules.iterator()
            while (iterator.hasNext()) {
                val rule = iterator.next() as String
                val pattern = try { Regex(rule) } catch (e: Exception) { continue }
                if (pattern.matches(url)) {
                    return rule
                }
            }
        } catch (e: Exception) {
        }

        return null
    }
}
