package app.signing

/** The signing service's callback that SigningConfig carries to NsiSigner. */
interface SigningCallback
