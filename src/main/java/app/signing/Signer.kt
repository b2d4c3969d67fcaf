/*
 * Contract for turning a parameter map into a signature token, in an older and a newer variant.
 */
package app.signing

import java.io.IOException

interface Signer {
    @Throws(IOException::class)
    fun sign(values: Map<String, String>): String?

    @Throws(IOException::class)
    fun signNew(values: Map<String, String>): String?

    fun reset(buffer: String)
}
