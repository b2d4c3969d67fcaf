package textutil

object NicknameValidator {
    /**
     * Returns false and calls onInvalid once, at the first disallowed character. An empty nickname
     * is valid. The hyphen is matched as a character, not a range.
     */
    fun isValidNickname(nick: String, onInvalid: (() -> Unit)? = null): Boolean {
        // characters that are not allowed in a nickname, full and half width
        val ignores = "\u3002\uff1f\uff01\uff5e\uff1a\u3001\uff08\uff09\uff03\uff20-\uff0a\uff06\uff05\u00b7.?!~#@:()-*&%\uff09"

        for (c in nick) {
            if (ignores.contains(c)) {
                onInvalid?.invoke()
                return false
            }
        }

        return true
    }
}
