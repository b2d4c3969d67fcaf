/*
 * Mutable URL-replacement maps with an enable flag that defaults to off.
 */
package app.config2

data class UrlReplace(
    var supportUrls: MutableMap<String, String> = HashMap(),
    var replacements: MutableMap<String, String> = HashMap(),
    var enable: Boolean = false
)
