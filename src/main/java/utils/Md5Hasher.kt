/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters.
 */
package utils

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Hasher {


    /**
     * 对输入的内容进行Md5
     *
     * @param plainText 待Md5的内容
     *
     * @return Md5后的字符串
     */
    fun md5(plainText: String): String {
        var md5: MessageDigest? = null
        try {
            md5 = MessageDigest.getInstance("md5")
            val bytes = md5!!.digest(plainText.toByteArray())
            // BigInteger drops leading zeros. For example, a digest starting with byte 0x0f gives
            // 31 hex characters, so the loop below prepends one "0" to reach 32.
            var md5Str = BigInteger(1, bytes).toString(16)
            val maxLength = 32
            val removes = maxLength - md5Str.length
            for (i in 0 until removes) {
                md5Str = "0" + md5Str
            }
            return md5Str
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("没有这个md5算法！")
        }

    }

}
