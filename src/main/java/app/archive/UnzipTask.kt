package app.archive

import app.util2.UnzipListener
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Unzips [input] into [folderPath] (created if missing), entry by entry, then closes the stream; tells
 * [listener] when it starts and whether it succeeded. A null stream, or an entry outside the folder, fails it.
 */
class UnzipTask(
    private val input: InputStream?,
    private val folderPath: String,
    private val listener: UnzipListener?
) : Runnable {

    override fun run() {
        listener?.onStart()
        if (input == null) {
            listener?.onFailure("input stream is null")
            return
        }
        try {
            ZipInputStream(input).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(folderPath, entry.name)
                    // An entry whose path leaves the folder ("../x") is refused.
                    if (!target.canonicalPath.startsWith(File(folderPath).canonicalPath + File.separator)) {
                        throw SecurityException("zip entry outside target folder: ${entry.name}")
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        FileOutputStream(target).use { out -> zip.copyTo(out) }
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            listener?.onSuccess()
        } catch (e: Exception) {
            listener?.onFailure(e.message ?: e.javaClass.simpleName)
        }
    }
}
