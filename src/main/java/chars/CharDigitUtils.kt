package chars

/** Decimal digits of a number's text. */
object CharDigitUtils {
    /** The value of a decimal digit character, or -1 for any other character. */
    @JvmStatic
    fun toDigit(c: Char): Int = Character.digit(c, 10)
}
