package app.picker.files

import android.webkit.MimeTypeMap

/** What the picked files are, and names that are safe to send in a multipart upload. */
object FileTypeUtils {

    /** True when [path]'s extension names a video type. */
    @JvmStatic
    fun isVideoFile(path: String?): Boolean {
        val extension = path?.substringAfterLast('.', "")?.lowercase().orEmpty()
        if (extension.isEmpty()) return false
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return mimeType?.startsWith("video/") ?: (extension in setOf("mp4", "3gp", "mov", "mkv", "webm", "avi"))
    }

    /** [name] with every character other than letters, digits, '.', '-' and '_' replaced by '_'. */
    @JvmStatic
    fun sanitizeFileName(name: String): String = name.replace(Regex("[^A-Za-z0-9._-]"), "_")
}
