/*
 * Hands an archive stream, a target folder and a listener to an UnzipTask run through ThreadUtils,
 * so unzip returns without waiting for extraction.
 */
package app.archive

import app.concurrent.ThreadUtils
import app.util2.UnzipListener
import java.io.InputStream

object ArchiveExtractor {

    @JvmStatic
    val tag = ArchiveExtractor::class.java.simpleName

    @JvmStatic
    fun unzip(zipfile: InputStream?, folderPath: String, unzipListener: UnzipListener?) {
        ThreadUtils.execute(UnzipTask(zipfile, folderPath, unzipListener))
    }
}
