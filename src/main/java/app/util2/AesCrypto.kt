/*
 * Encrypts and decrypts UTF-8 text with AES/CBC/PKCS5Padding and exchanges ciphertext as lowercase
 * hex. The key string is hashed with SHA-256 into a 32-byte key, and the IV string is read as hex.
 * Failures do not reach the caller: decrypt returns null and encrypt returns an empty string,
 * after printing the stack trace.
 */
package app.util2

import java.nio.charset.Charset
import java.security.Key
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCrypto {

    abstract class KeyIv(val key: String, val iv: String) {
        object DefaultKeyIv : KeyIv(
            key = "YOUR_AES_KEY",
            iv = "YOUR_AES_IV_HEX"
        )

    }

    @JvmStatic
    fun decryptWithKeyIv(str: String?, keyIv: KeyIv): String? {
        return decrypt(str, keyIv.key, keyIv.iv)
    }

    // 字符串解密
    @JvmStatic
    fun decrypt(
        contentHex: String?,
        key: String,
        iv: String,
    ): String? {
        try {
            // Null or blank input returns null before any cipher is created.
            if (contentHex == null || contentHex.isBlank()) {
                return null
            }
            val plainCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The IV must decode to 16 bytes (32 hex digits) for AES. Any other length makes init
            // throw, which ends in the catch with a null result.
            plainCipher.init(
                Cipher.DECRYPT_MODE, makeKey(key),
                toIvSpec(iv)
            )
            // update may return null when it has no output yet, so an empty array is used instead.
            // doFinal adds the last block and strips the padding, and it throws on a wrong key or
            // damaged data.
            val last1 = plainCipher.update(hexToBytes(contentHex)) ?: ByteArray(0)
            val last2 = plainCipher.doFinal()
            var byteContent = concat(last1, last2)
            return String(byteContent, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun encrypt(content: String?, key: String, iv: String): String {
        try {
            // Blank input gives an empty string, the same value a failure returns, so callers
            // cannot tell the two cases apart.
            if (content == null || content.isBlank()) {
                return ""
            }
            val plainCipher = Cipher.getInstance("AES/CBC/PKCS5Padding") //"算法/模式/补码方式"
            plainCipher.init(
                Cipher.ENCRYPT_MODE, makeKey(key),
                toIvSpec(iv)
            )
            val contentBytes: ByteArray = content.toByteArray(Charset.forName("UTF-8"))
            val last1 = plainCipher.update(contentBytes) ?: ByteArray(0)
            val last2 = plainCipher.doFinal()
            val byteContent = concat(last1, last2)
            // Padding rounds the output up to whole 16-byte blocks: 5 bytes of text become 16
            // bytes, which is 32 hex characters.
            return bytesToHex(byteContent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    private fun concat(a: ByteArray, b: ByteArray): ByteArray {
        val n = ByteArray(a.size + b.size)
        System.arraycopy(a, 0, n, 0, a.size)
        System.arraycopy(b, 0, n, a.size, b.size)
        return n
    }

    private fun toIvSpec(ivString: String): AlgorithmParameterSpec {
        return IvParameterSpec(hexToBytes(ivString))
    }

    /**
     * A key string of any length becomes exactly 32 bytes. null is returned only when SHA-256 is
     * unavailable, and cipher init then fails.
     */
    private fun makeKey(strKey: String): Key? {
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val rawKey = digest.digest(strKey.toByteArray(Charsets.UTF_8))
            return SecretKeySpec(rawKey, "AES")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * 十六进制转换字节数组
     */
    private fun hexToBytes(hex: String): ByteArray {
        // An odd length throws before the loop starts. Example: "0aff" gives two bytes, 0x0a and
        // 0xff, and 0xff is stored as -1.
        require(hex.length % 2 == 0) { "hex length must be even" }
        val len = hex.length / 2
        val data = ByteArray(len)
        for (i in 0 until len) {
            data[i] = try {
                val beginIndex = i * 2
                val s = hex.substring(beginIndex, beginIndex + 2)
                (s.toInt(16) and 0xff).toByte()
            } catch (e: Exception) {
                e.printStackTrace()
                // A pair that is not hex, such as "zz", ends as an IllegalArgumentException, which
                // decrypt catches and turns into null.
                throw IllegalArgumentException("invalid hex", e)
            }
        }
        return data
    }

    /**
     * 字节数组转换十六进制字符串
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuffer()
        var hex: String
        for (byte in bytes) {
            // Masking turns a negative byte into 0..255: -1 becomes 255, written "ff", and 10
            // becomes "a", padded to "0a", so every byte takes two characters.
            hex = (0xFF and byte.toInt()).toString(16)
            if (hex.length == 1) {
                sb.append("0").append(hex)
            } else {
                sb.append(hex)
            }
        }
        return sb.toString()
    }

}
