/*
 * Mutable settings for a signer: old and new versions and keys, plus verification flag.
 */
package app.signing

data class SigningConfig(
    var version: Int = 1,
    var key: String = "",
    var verifySign: Boolean = false,
    var versionNew: Int = 1,
    var keyNew: String = "",
    val iSigningServiceCallBack: SigningCallback? = null
)
