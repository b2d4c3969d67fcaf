package app.util2

import java.io.File

/**
 * Joins path parts with the file separator, one separator between parts.
 */
object FilePathUtils {

    @JvmStatic
    fun join(first: String, vararg rest: String): String =
        rest.fold(first) { path, part -> path.trimEnd('/') + File.separator + part.trimStart('/') }

    @JvmStatic
    fun joinPath(first: String, vararg rest: String): String = join(first, *rest)
}
