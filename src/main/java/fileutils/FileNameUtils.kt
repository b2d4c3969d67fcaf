package fileutils

import java.io.File

/**
 * File name helpers.
 */
object FileNameUtils {

    /** The file's name without its extension ("a/b/gift.zip" gives "gift"). */
    @JvmStatic
    fun getFileName(file: File): String = file.nameWithoutExtension
}
