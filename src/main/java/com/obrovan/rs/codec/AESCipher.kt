package com.obrovan.rs.codec

import app.util2.AesCrypto
import core.CommonCore

/**
 * The risk module's AES codec (CipherUtil): AES/CBC with the member key and iv that CommonCore is configured with,
 * cipher text as lowercase hex.
 */
class AESCipher {

    fun fkEncode(source: String, mode: Int): String =
        AesCrypto.encrypt(source, CommonCore.config.memberKey, CommonCore.config.memberIv)

    /** Text that does not decrypt gives an empty string. */
    fun fkDecode(source: String, mode: Int): String =
        AesCrypto.decrypt(source, CommonCore.config.memberKey, CommonCore.config.memberIv) ?: ""

    companion object {
        const val MODE_CBC = 1
    }
}
