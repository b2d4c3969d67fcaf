/*
 * Resolves cache folders under the app's external temp folder: a named subfolder for the four
 * media types, otherwise the temp folder itself, each created on demand through ensureDir.
 */
package app.cache2

import java.io.File
import storage2.PathUtils

object CacheDirectory {

    @JvmStatic
    fun dirForType(type: String?): File? {
        return when (type) {
            "image_compressed",
            "video_compressed",
            "image",
            "video" -> ensureDir(getTempDir(), type)
            else -> getTempDir()
        }
    }

    fun getTempDir(): File? {
        return getTempPath()?.let { ensureDir(null, it) }
    }

    /**
     * /{Android}/data/{pkgName}/files/temp
     *
     */
    fun getTempPath(): String? {
        return PathUtils.joinPath(SdkHolder.getContext().getExternalFilesDir(null)?.absolutePath, "temp")
    }

    fun ensureDir(parentDir: File?, path: String): File {
        val dir = File(parentDir, path)
        dir.deleteOnExit()

        // A plain file at this path is removed so that mkdirs can create a folder in its place.
        if (!dir.isDirectory) {
            dir.delete()
        }

        if (!dir.exists()) {
            dir.mkdirs()
        }

        return dir
    }
}
