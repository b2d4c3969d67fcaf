/*
 * Logs the task and runs its compress on the calling thread with the optional progress callback.
 * It returns the task's result string and lets IOException or URISyntaxException propagate.
 */
package compress

import java.io.IOException
import java.net.URISyntaxException
import media.sdk.MediaLogHolder

object CompressRunner {

    private val TAG = CompressRunner::class.java.simpleName

    @JvmStatic
    @Throws(IOException::class, URISyntaxException::class)
    fun runTask(compressTask: CompressTask, onProgress: ((Float) -> Unit)? = null): String? {
        MediaLogHolder.logger.i(TAG, "compress :: task = $compressTask")
        return compressTask.compress(onProgress)
    }

}
