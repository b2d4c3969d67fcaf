package strings

/**
 * Null-safe string checks and conversions.
 */
object StringUtils {
    /** Null or "" is empty. */
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    /** Null, "" or whitespace only is blank. */
    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s.isNullOrBlank()

    @JvmStatic
    fun equals(a: String?, b: String?, ignoreCase: Boolean = false): Boolean = a.equals(b, ignoreCase)

    /** [s] without leading and trailing whitespace; null stays null. */
    @JvmStatic
    fun trim(s: CharSequence?): CharSequence? = s?.trim()

    /** The decimal int [s] holds, or null when it holds none. */
    @JvmStatic
    fun toIntOrNull(s: String?): Int? = s?.trim()?.toIntOrNull()

    @JvmStatic
    fun parseIntOrNull(s: String?): Int? = toIntOrNull(s)

    /** [text] with every [search] replaced by [replacement]; null stays null. */
    @JvmStatic
    fun replace(text: String?, search: String, replacement: String): String? = text?.replace(search, replacement)
}
