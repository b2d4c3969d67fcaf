package storage2

import java.io.File

object PathUtils {

    @JvmStatic
    fun joinPath(path: String?, fileName: String?): String? {
        // Null when path is blank; a blank fileName returns path unchanged.
        val filePath = path?.takeIf { !it.isBlank() }?.let { p ->
            fileName?.takeIf { !it.isBlank() }?.let {
                p.trimEnd('/') + File.separator + it.trimStart('/')
            } ?: p
        }
        return filePath
    }
}
