/*
 * Immutable media size, duration and type, each defaulted so callers may omit any.
 */
package effect

data class ResMediaInfo(
    val width: Int = 0,
    val height: Int = 0,
    val duration: Long = 0,
    val mimeType: String?=null,
    val isHWDecoderSupported: Boolean = true
)
