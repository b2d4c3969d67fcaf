/*
 * Models an object-storage image URL whose x-oss-process query holds styles separated by "|". Each
 * style has a name and "/"-separated operations, and each operation is a name followed by
 * comma-separated args. parseUrl builds this tree from a URL. Callers then mutate styles and
 * operations in place, and toString rebuilds the URL from the edited tree. The extension helpers
 * classify a URL as image or video from the last dot in its path.
 */
package app.image3

import java.net.URI
import java.util.Locale

/**
 * Styles and operation args are mutable lists. Lookups and edits change this instance, and only
 * toString produces the new URL.
 */
data class OssImageUrl private constructor(
    val url: String,
    var styles: MutableList<OssStyle>,
) {
    companion object {
        val IMAGE_EXTENSIONS = arrayOf(
            "png", "jpg", "jpeg", "webp", "heif", "heic", "tiff", "bmp", "gif", "ico"
        )
        val VIDEO_EXTENSIONS = arrayOf(
            "mp4", "flv", "mov", "mkv", "webm", "ts", "m3u8", "avi", "vob"
        )

        fun extractExtension(url: String): String? {
            return runCatching {
                val path = URI.create(url).path
                // This returns straight from extractExtension. For example, "/a/b.JPG@!s" gives
                // "jpg". A path with no dot returns the whole path, which matches neither list. An
                // invalid URI or a null path is caught and gives null.
                return path.substringAfterLast(".")
                    .split("@")[0]
                    .split("#")[0]
                    .lowercase(Locale.ROOT)
            }.getOrNull()
        }

        fun isImageUrl(url: String): Boolean {
            val ext = extractExtension(url)
            // A null extension is never contained, so unparsable URLs count as neither image nor
            // video.
            return IMAGE_EXTENSIONS.contains(ext)
        }

        fun isVideoUrl(url: String): Boolean {
            val ext = extractExtension(url)
            return VIDEO_EXTENSIONS.contains(ext)
        }

        fun parseUrl(url: String): OssImageUrl {
            val params = try {
                // A URL with no query has a null rawQuery; the resulting exception is caught and
                // the URL gets no styles. If the query has no x-oss-process key, the whole query
                // is parsed, and pieces without a slash are dropped.
                URI.create(url).rawQuery.substringAfter("x-oss-process=")
            } catch (e: Exception) {
                null
            }

            val styles = params
                ?.split("|")
                ?.mapNotNull { parseStyle(it) }
                ?: emptyList()

            return OssImageUrl(url, styles.toMutableList())
        }

        fun parseStyle(styleString: String?): OssStyle? {
            if (styleString.isNullOrBlank()) {
                return null
            }

            // "image/resize,w_1/format,webp" gives the name "image" and the operations
            // "resize,w_1" and "format,webp". Text without a slash is dropped.
            val parts = styleString.split("/", limit = 2)
            if (parts.size < 2) {
                return null
            }

            val name = parts[0]
            val operations = parts[1].split("/")
                .mapNotNull { parseOperation(it) }
                .toMutableList()

            return OssStyle(name, operations)
        }

        fun parseOperation(operationString: String?): OssOperation? {
            if (operationString.isNullOrBlank()) {
                return null
            }

            // "resize,m_lfit,w_100" gives the name resize with args [m_lfit, w_100]. An operation
            // with no comma, and therefore no args, is dropped.
            val parts = operationString.split(",", limit = 2)
            if (parts.size < 2) {
                return null
            }

            val name = parts[0]
            val args = parts[1].split(",").toMutableList()

            return OssOperation(name, args)
        }
    }

    fun findStyle(name: String): OssStyle? {
        return styles.firstOrNull { it.name == name }
    }

    fun getOrCreateStyle(name: String): OssStyle {
        var style = findStyle(name)
        if (style == null) {
            style = OssStyle(name, mutableListOf())
            styles.add(style)
        }
        return style
    }

    override fun toString(): String {
        if (styles.isEmpty()) return url
        val params = styles.joinToString("|")

        val query = runCatching { URI.create(url).rawQuery }.getOrNull()
        return if (query.isNullOrBlank()) {
            "$url?x-oss-process=$params"
        } else {
            // The whole existing query is replaced, so other parameters are lost. For example,
            // "a.jpg?x=1" becomes "a.jpg?x-oss-process=image/resize,w_10".
            url.replace(query, "x-oss-process=$params")
        }
    }



    data class OssStyle(
        val name: String,
        var operations: MutableList<OssOperation>
    ) {
        fun findOperation(name: String): OssOperation? {
            return operations.firstOrNull { it.name == name }
        }

        fun getOrCreateOperation(name: String): OssOperation {
            var operation = findOperation(name)
            if (operation == null) {
                operation = OssOperation(name, mutableListOf())
                operations.add(operation)
            }
            return operation
        }

        override fun toString(): String {
            return "$name/${operations.joinToString("/")}"
        }
    }

    data class OssOperation(
        val name: String,
        val args: MutableList<String>
    ) {
        fun addArg(arg: String) {
            // "w_300" uses the key "w" and overwrites the first arg starting with "w". If none
            // exists, or the arg has no underscore, it is appended.
            val isReplace = arg.contains("_")
            if (isReplace) {
                val key = arg.split("_").firstOrNull()
                if (!key.isNullOrBlank()) {
                    val existingIndex = args.indexOfFirst { it.startsWith(key) }
                    if (existingIndex >= 0) {
                        args[existingIndex] = arg
                        return
                    }
                }
            }
            args.add(arg)
        }

        fun setArgs(args: List<String>) {
            this.args.clear()
            this.args.addAll(args)
        }

        override fun toString(): String {
            return "$name,${args.joinToString(",")}"
        }
    }
}
