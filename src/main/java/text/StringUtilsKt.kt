/*
 * String helpers: one keeps only printable ASCII, the other treats null, blank and certain literal
 * placeholder words as empty.
 */
package text

import strings.StringUtils

/**
 * 过滤不可见字符
 */
fun String.filterPrintable(): String {
    val builder = StringBuilder()
    for (i in indices) {
        val char = this[i]
        // Codes 32 to 126 run from space through tilde, so tabs, newlines and non-ASCII characters
        // are dropped; for example, "a\tb中" becomes "ab".
        if (char.code in 32..126) {
            builder.append(char)
        }
    }
    return builder.toString()
}

/**
 * 判断字符串是否为空或表示空值
 */
fun isNullOrEmpty(s: String?): Boolean {
    // The literal comparisons are case-sensitive, so "NULL" or "Nil" only count if
    // StringUtils.isBlank accepts them.
    return "null" == s || "nul" == s || "nil" == s || null == s || StringUtils.isBlank(s)
}
