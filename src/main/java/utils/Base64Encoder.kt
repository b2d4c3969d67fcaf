/*
 * Encodes text as UTF-8 bytes into Base64 with no line breaks. Null or blank input, and any
 * exception while encoding, give an empty string.
 */
package utils

import android.util.Base64
import java.nio.charset.Charset

object Base64Encoder {

    /**
     * 对字符串进行Base64编码
     *
     * @param str 要编码的字符串
     *
     * @return 编码后的字符串
     */
    fun encodeBase64(str: String?): String {
        if (str.isNullOrBlank()){
            return ""
        }

        try {
            val bytes = str.toByteArray(Charset.forName("utf-8"))
            return Base64.encodeToString(bytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            return ""
        }
    }
}
