/*
 * Checks whether a file name is a supported resource type and starts unzipping a stream by handing
 * an UnzipTask to ThreadUtils.execute. The static companion functions delegate to one private
 * instance.
 */
package app.resources

import app.concurrent.ThreadUtils
import app.util2.UnzipListener
import java.io.InputStream
import java.util.Locale

class ResourceUtils {

    companion object {
        private val instance = ResourceUtils()

        @JvmField
        val tag = instance.javaClass.simpleName

        @JvmStatic
        fun isSupported(fileName: String): Boolean = instance.isSupportedFile(fileName)

        @JvmStatic
        fun unzipToFolder(inputStream: InputStream?, targetFolder: String, listener: UnzipListener?) {
            ThreadUtils.execute(UnzipTask(inputStream, targetFolder, listener))
        }
    }

    fun isSupportedFile(fileName: String): Boolean {
        val lwFileName = fileName.lowercase(Locale.ROOT)
        // Lowercased with Locale.ROOT first, so "Gift.MP4" passes; the regex needs at least one
        // character before gift_id_, then digits and .json, so "a/gift_id_12.json" matches but
        // bare "gift_id_12.json" does not.
        return lwFileName.endsWith(".svga") ||
                lwFileName.endsWith(".mp4") ||
                lwFileName.endsWith(".mp3") ||
                lwFileName.endsWith(".bundle") ||
                Regex(".+gift_id_\\d+\\.json\$").matches(lwFileName)
    }
}
