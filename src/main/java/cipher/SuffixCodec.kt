/*
 * Wraps encodeText and decodeText; a fixed suffix marks encoded text, and each failure returns the
 * input unchanged.
 */
package cipher

import app.core2.decodeText
import app.core2.encodeText

object SuffixCodec {

    private const val SUFFIX = "_agju"

    var algorithms: Set<String> = setOf(
        "SRD", "AES"
    )

    fun encode(content: String): String {
        return content.encodeText().takeIf { it.isNotEmpty() } ?: content
    }

    fun encodeWithSuffix(content: String): String {
        // Text already holding the suffix counts as encoded, so it is never encoded twice.
        if (content.contains(SUFFIX)) return content
        val encoded = content.encodeText().takeIf { it.isNotEmpty() } ?: return content
        return "$encoded$SUFFIX"
    }

    fun decodeWithSuffix(content: String): String {
        if (!content.contains(SUFFIX)) return content
        // Text after the first suffix is dropped.
        val encoded = content.substring(0, content.indexOf(SUFFIX))
        return encoded.decodeText() ?: content
    }
}
