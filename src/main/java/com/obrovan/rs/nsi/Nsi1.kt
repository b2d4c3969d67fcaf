/*
 * Decodes the configured device signature and passes it to native ncipher checks, which report a
 * signature type or a verification result.
 */
package com.obrovan.rs.nsi

import androidx.annotation.Keep
import app.crypto.CipherUtil
import app.risk.RiskSdk

@Keep
object Nsi1 {


    @JvmStatic
    fun getSigType() = if (RiskSdk.config.device.signature == null) {
        -1
    } else {
        nGetSigType(hexStringToIntArray(RiskSdk.config.device.signature))
    }

    /**
     * Decrypts, trims and reads two hex characters per byte as unsigned values, so 0aff becomes
     * [10, 255]; any exception yields null.
     */
    private fun hexStringToIntArray(hexString: String?): IntArray? {
        if (hexString == null) return null
        return try {
            val decrypted = CipherUtil.aesDecrypt(hexString)
            decrypted.trim().chunked(2).map {
                it.toInt(16).toByte()
            }.toByteArray().map { it.toInt() and 0xFF }.toIntArray()
        } catch (e: Exception) {
            e.printStackTrace()
            "onSpamDetected  type =" + e.message
            null
        }
    }

    @JvmStatic
    fun verifySig(): Int {
        // -100 covers a missing or empty signature and, on the next line, a failed decode.
        if (RiskSdk.config.device.signature.isNullOrEmpty()) return -100
        val ic = hexStringToIntArray(RiskSdk.config.device.signature) ?: return -100

        return nVerifySig(ic)
    }


    private external fun nGetSigType(ic: IntArray?): Int
    private external fun nVerifySig(ic: IntArray?): Int

    init {
        System.loadLibrary("ncipher")
    }
}
