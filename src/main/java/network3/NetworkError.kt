/*
 * Immutable record of a failed request: code, message, URL, ignore flag and cause, with equality,
 * hashing and text over all five.
 */
package network3

import java.net.URL

class NetworkError(
        val code: Int,
        val msg: String,
        val url: URL,
        val ignore: Boolean,
        val throwable: Throwable
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkError) return false
        if (code != other.code) return false
        if (msg != other.msg) return false
        if (url != other.url) return false
        if (ignore != other.ignore) return false
        // Throwable uses identity equality unless a subclass overrides it, so errors holding
        // different exception instances normally compare unequal.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        // The fields are folded with the usual ×31 scheme; the ignore flag contributes 1 or 0.
        return (((code.hashCode() * 31 + msg.hashCode()) * 31 + url.hashCode()) * 31 + (if (ignore) 1 else 0)) * 31 + throwable.hashCode()
    }

    override fun toString(): String {
        return "NetworkError(code=$code, msg=$msg, url=$url, ignore=$ignore, throwable=$throwable)"
    }


}
