/*
 * Returns true only for '#' followed by exactly six or eight hex digits, either case.
 */
package app.chat.utils

import text.isNullOrEmpty

object HexColorValidator {
    fun isHexColor(input: String?): Boolean {
        if (input.isNullOrEmpty()) return false

        input?: return false
        val regex = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$".toRegex()
        return input.matches(regex)
    }
}
