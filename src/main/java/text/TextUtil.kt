package text

/**
 * Text checks in the call form `TextUtil.isEmpty(s)`.
 */
object TextUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    /** As [text.isNullOrEmpty]: "null", "nul" and "nil" count as empty too. */
    @JvmStatic
    fun isNullOrEmpty(s: String?): Boolean = text.isNullOrEmpty(s)
}
