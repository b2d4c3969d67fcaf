/*
 * Wraps a native-backed AES cipher in two static helpers that encrypt and decrypt strings in CBC
 * mode. Both return an empty string for null or empty input. Touching the object for the first
 * time loads the native library and builds the ciphers.
 */
package app.crypto

import android.text.TextUtils
import com.obrovan.rs.codec.AESCipher
import com.obrovan.rs.codec.RSACipher

object CipherUtil {
    private val TAG: String = CipherUtil::class.java.simpleName

    private val rsaCipher: RSACipher

    private val aesCipher: AESCipher

    init {
        // This must run before the cipher objects are built. If the load fails, object
        // initialization throws and the object cannot be used.
        System.loadLibrary("ncipher")
        rsaCipher = RSACipher(RSACipher.KEY_PUB, RSACipher.RSA_PKCS1_PADDING)
        aesCipher = AESCipher()
    }

    /**
     * AES解码
     */
    @JvmStatic
    fun aesDecrypt(source: String?): String {
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(source)) return ""
        val decoded: String = aesCipher.fkDecode(source!!, AESCipher.MODE_CBC)
        return decoded
    }

    /**
     * AES加码
     */
    @JvmStatic
    fun aesEncrypt(source: String?): String {
        if (TextUtils.isEmpty(source)) return ""
        val encoded: String = aesCipher.fkEncode(source!!, AESCipher.MODE_CBC)
        return encoded
    }
}
