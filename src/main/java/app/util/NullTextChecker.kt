package app.util

/**
 * Null text 检查
 *
 * 用作替代 Null 的字面量检查
 *
 * @return 如果文本为 null、空白或 null 字面量返回 true；否则返回 false
 */
fun isNullText(text: String?): Boolean {
	// Literals match exactly, so "NULL" or " null " return false; the null check precedes isBlank.
	return "null" == text
		|| "nul" == text
		|| "nil" == text
		|| null == text
		|| text.isBlank()
}
