package com.obrovan.rs.codec

/**
 * The risk module's RSA codec, built by CipherUtil with the public key and PKCS#1 padding; no call encrypts with it.
 */
class RSACipher(val key: String, val padding: Int) {

    companion object {
        const val KEY_PUB = "YOUR_RSA_PUBLIC_KEY"
        const val RSA_PKCS1_PADDING = 1
    }
}
