/*
 * Builds request signatures and tokens using the native ncipher library, which init loads on first
 * use so the external calls can resolve. addBuffer writes key and value bytes into a buffer's
 * backing array, and getToken later hands that array to the native get call. generateSignNew
 * collects path and header values for the risk engine instead.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import okhttp3.Request
import app.risk.RiskSdk

@Keep
object Nsi0 {

    /**
     * Maps each request header name to the key its value is signed under, so Authorization is read
     * but passed as LoginToken.
     */
    private val bufferMappingNew = mapOf(
        "Apikey" to "Apikey",
        "Codetag" to "Codetag",
        "Deviceid" to "DeviceId",
        "Authorization" to "LoginToken",
        "MlKeyExt" to "MlKeyExt",
        "Noncestr" to "Noncestr",
        "Timestamp" to "Timestamp",
        "Language" to "Language"
    )

    @JvmStatic
    fun upBufferShifted(key: String) {
        RiskSdk.engine?.reset(key)
    }


    fun addBuffer(buffer: ByteBuffer?, key: String?, value: String?): ByteBuffer {
        // A null buffer becomes a new 1024-byte heap buffer, since array() needs a heap-backed
        // buffer.
        val byteBuffer = buffer ?: ByteBuffer.allocate(1024)
        val keyBytes = (key ?: "").toByteArray(Charset.forName("utf-8"))
        val valueBytes = (value ?: "").toByteArray(Charset.forName("utf-8"))
        feed(byteBuffer.array(), keyBytes, valueBytes)
        return byteBuffer
    }


    @Throws(IOException::class)
    fun generateSignNew(request: Request): String {
        val url = request.url
        val pathSegments = url.encodedPath
        val headers = request.headers
        val pathMap = mapOf("ApiPath" to pathSegments)
        val bufferMap = bufferMappingNew.mapValues { it.value to headers[it.key].orEmpty() }
        // Adding the pairs yields one map, e.g. ApiPath to the encoded path plus LoginToken to the
        // Authorization value or an empty string.
        val pathAndHeaderMap = pathMap + bufferMap.values
        return RiskSdk.engine?.signNew(pathAndHeaderMap) ?: ""
    }

    @Throws(IOException::class) fun getToken(i: Int, secret: ByteArray, buffer: ByteBuffer?, z: Boolean): String {
        // Without a buffer the token is the MD5 of the current milliseconds, written as 32
        // lowercase hex characters.
        if (buffer == null) {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(System.currentTimeMillis().toString().encodeToByteArray())
            val digest = messageDigest.digest()
            return digest.joinToString("") { String.format("%02x", it) }
        }
        val str = get(i, secret, buffer.array(), if (z) 1 else 0)
        return String(str, Charset.forName("utf-8"))
    }

    private external fun feed(buffer: ByteArray, key: ByteArray, value: ByteArray)
    private external fun get(
        type: Int,
        secretKey: ByteArray,
        buffer: ByteArray,
        isFirst: Int
    ): ByteArray

    init {
        System.loadLibrary("ncipher")
    }
}
