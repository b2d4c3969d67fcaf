/*
 * Holds a key string and an IV string as one value; equals and hashCode compare both strings, so
 * two instances built from the same text are equal and hash alike.
 */
package app.config2

class AesKeyIv(
    val key: String,
    val iv: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AesKeyIv

        if (key != other.key) return false
        if (iv != other.iv) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + iv.hashCode()
        return result
    }

    override fun toString(): String {
        return "AesKeyIv(key=$key, iv=$iv)"
    }
}
