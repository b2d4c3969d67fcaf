package app.picker.files

import android.content.Context
import java.io.File

/** New files for the in-app camera's captures. */
object MediaFileCreator {
    /** Media type of a picture. */
    const val TYPE_IMAGE = 1

    /** Media type of a video. */
    const val TYPE_VIDEO = 2

    /**
     * A new file for a capture of [type] in [dirPath] (the app's cache directory when null), named by the time it is
     * made and ending in [suffix]. The directory is created if missing; the file itself is not.
     */
    @JvmStatic
    fun createMediaFile(context: Context, type: Int, dirPath: String?, suffix: String): File {
        val dir = dirPath?.let { File(it) } ?: context.cacheDir
        if (!dir.exists()) dir.mkdirs()
        val prefix = if (type == TYPE_VIDEO) "VID_" else "IMG_"
        return File(dir, "$prefix${System.currentTimeMillis()}$suffix")
    }
}
