package storage2

import java.io.File
import kotlin.text.StringsKt as l_2

object PathUtils {

    @JvmStatic
    fun joinPath(path: String?, fileName: String?): String? {
        // Null when path fails l_2.y; a fileName failing it returns path unchanged.
        val filePath = path?.takeIf { !l_2.y(it) }?.let { p ->
            fileName?.takeIf { !l_2.y(it) }?.let {
                l_2.W0(p, '/') + File.separator + l_2.Y0(it, '/')
            } ?: p
        }
        return filePath
    }
}
