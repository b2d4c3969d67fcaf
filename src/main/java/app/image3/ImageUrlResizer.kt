/*
 * Rewrites image and video URLs so they carry x-oss-process resize, format and quality options.
 * applyOssOptions parses the URL into styles and operations with OssImageUrl, edits them, and
 * serializes the result back. resizeUrl works on the raw string instead: it appends or inserts a
 * resize step plus extra parameters taken from the SDK config.
 */
package app.image3

import media.sdk.MediaLogHolder
import media.sdk.MediaSdk
import java.util.Locale

object ImageUrlResizer {

    private val tag = ImageUrlResizer::class.java.simpleName

    @JvmStatic
    fun applyOssOptions(
        url: String?,
        width: Int,
        height: Int,
        format: String?,
        isVideoCover: Boolean
    ): String? {
        // Blank, non-HTTP, "@!checking" and already-resized URLs are returned unchanged.
        if (url.isNullOrBlank()) {
            return url
        }
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            return url
        }
        if (url.contains("@!checking")) {
            return url
        }
        if (url.contains("resize")) {
            return url
        }
        // Both bounds are inclusive. For example, 4000x300 fails the check, so no resize is added.
        val hasValidSize = width in 1..3840 && height in 1..3840
        val parser = OssImageUrl
        // A format is applied only when the URL has a non-gif extension. A .gif URL keeps its own
        // format.
        val hasFormat = format?.isNotBlank() == true
                && parser.extractExtension(url).let { !it.isNullOrBlank() && it.lowercase(Locale.ROOT) != "gif" }
        val ossImageUrl = parser.parseUrl(url)
        if (parser.isImageUrl(url)) {
            if (hasValidSize || hasFormat) {
                val imageStyle = ossImageUrl.getOrCreateStyle("image")
                if (hasValidSize) {
                    val resizeOperation = imageStyle.getOrCreateOperation("resize")
                    // Args containing "_" replace an existing arg with the same prefix, so
                    // repeated calls update m_, w_ and h_ in place instead of duplicating them.
                    resizeOperation.addArg("m_lfit")
                    resizeOperation.addArg("w_$width")
                    resizeOperation.addArg("h_$height")
                }
                if (hasFormat) {
                    imageStyle.getOrCreateOperation("format").setArgs(listOf(format.orEmpty()))
                }
                if (hasValidSize || hasFormat) {
                    if (MediaSdk.getConfig().ossOptions.quality > 0) {
                        // Quality is capped at 100, so a configured 150 becomes "100". A value of
                        // 0 or less adds no quality step.
                        imageStyle.getOrCreateOperation("quality").setArgs(listOf(MediaSdk.getConfig().ossOptions.quality.coerceAtMost(100).toString()))
                    }
                }
            }
        } else if (parser.isVideoUrl(url) && hasValidSize) {
            // Video URLs are only adjusted when they already contain a video/snapshot operation;
            // nothing is created otherwise. Covers get only the width.
            ossImageUrl.findStyle("video")?.findOperation("snapshot")?.apply {
                if (isVideoCover) {
                    addArg("w_$width")
                } else {
                    addArg("w_$width")
                    addArg("h_$height")
                }
            }
        }
        return ossImageUrl.toString()
    }

    fun resizeUrl(
        url: String?,
        width: Int,
        height: Int
    ): String {
        var value = url ?: ""

        // Each extra parameter gets a leading slash. For example, ["format,webp","quality,q_80"]
        // becomes "/format,webp/quality,q_80".
        val additionalOptions = MediaSdk.getConfig().ossOptions.extraParams
            .joinToString(separator = "") { "/$it" }

        MediaLogHolder.logger.v(tag, "resizeUrl :: additionalOptions = $additionalOptions")

        if (value.contains("@!checking")) {
            return value
        }
        if (width > 0 && height > 0 && !text.isNullOrEmpty(value)) {
            if (!value.contains("x-oss-process")) {
                MediaLogHolder.logger.d(tag, "resizeUrl :: use default")
                // Keeps only the text before the first "@", so "a.jpg@!style" becomes "a.jpg".
                if (value.contains("@")) {
                    val items = value.split("@")
                    val lastIndex = items.indexOfLast { it.isNotEmpty() }
                    value = items.take(lastIndex + 1)[0]
                }
                value = if (value.contains("?")) {
                    "$value&x-oss-process=image/resize,m_lfit,h_${height},w_${width}${additionalOptions}"
                } else {
                    "$value?x-oss-process=image/resize,m_lfit,h_${height},w_${width}${additionalOptions}"
                }
            } else if (!value.contains("image/resize")) {
                MediaLogHolder.logger.d(tag, "resizeUrl :: use circle")
                // Inserts resize as the first image step. For example, "image/format,webp" becomes
                // "image/resize,m_lfit,h_200,w_100/format,webp".
                value = value.replace("x-oss-process=image/", "x-oss-process=image/resize,m_lfit,h_${height},w_${width}/")
                // If the extras carry their own format step, the existing "/format,webp" is
                // removed first so the two are not combined.
                value = (if (additionalOptions.contains("format,")) value.replace("/format,webp", "") else value) + additionalOptions
            }
        }

        if (MediaSdk.getConfig().debug) {
            MediaLogHolder.logger.v(tag, "resizeUrl :: url = $value")
        }

        return value
    }

}
