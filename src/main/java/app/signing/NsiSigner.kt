/*
 * Implements Signer by adding request parameters to a Nsi0 buffer in sorted key order, then asking
 * Nsi0 for a token. sign uses version and key, while signNew uses versionNew and keyNew. Both
 * share the encrypt flag. Sorting makes the token independent of the map's iteration order.
 */
package app.signing

import com.obrovan.rs.nsi.Nsi0
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset

class NsiSigner(
    val version: Int,
    val key: String,
    val encrypt: Boolean,
    val versionNew: Int,
    val keyNew: String,
    callback: SigningCallback?
) : Signer {

    private val tag = NsiSigner::class.java.simpleName

    @Throws(IOException::class)
    override fun signNew(values: Map<String, String>): String {
        var buffer: ByteBuffer? = null
        val keys = StringBuffer()
        // Sorting means {b=2, a=1} is added as a then b.
        for ((key, value) in values.toSortedMap(NullFirstKeyOrderAlt)) {
            val keyL = key
            val v = value
            // buffer starts null, so the first pair is added to null, and an empty map passes null
            // to getToken.
            buffer = Nsi0.addBuffer(buffer, keyL, v)
            keys.append("$keyL=$v&")
        }
        if (keys.isNotEmpty()) {
            // Drops the trailing ampersand, so a=1&b=2& becomes a=1&b=2.
            keys.setLength(keys.length - 1)
        }
        val token = Nsi0.getToken(
            versionNew,
            keyNew.toByteArray(Charset.forName("utf-8")),
            buffer,
            encrypt
        )
        return token
    }

    @Throws(IOException::class)
    override fun sign(values: Map<String, String>): String {
        var buffer: ByteBuffer? = null
        // Same order as signNew, so both variants see identical parameter sequences.
        for ((keyL, v) in values.toSortedMap(NullFirstKeyOrder)) {
            buffer = Nsi0.addBuffer(buffer, keyL, v)
        }
        val token = Nsi0.getToken(
            version,
            key.toByteArray(Charset.forName("utf-8")),
            buffer,
            encrypt
        )
        return token
    }

    override fun reset(buffer: String) {
    }

    /**
     * Natural String order with null keys first; NullFirstKeyOrderAlt behaves identically.
     */
    private object NullFirstKeyOrder : Comparator<String?> {
        override fun compare(lk: String?, rk: String?): Int {
            return if (lk != null && rk != null) {
                lk.compareTo(rk)
            } else if (lk == null && rk == null) {
                0
            } else if (lk == null) {
                -1
            } else {
                1
            }
        }
    }

    private object NullFirstKeyOrderAlt : Comparator<String?> {
        override fun compare(lhs: String?, rhs: String?): Int {
            return if (lhs != null && rhs != null) {
                lhs.compareTo(rhs)
            } else if (lhs == null && rhs == null) {
                0
            } else if (lhs == null) {
                -1
            } else {
                1
            }
        }
    }

}
