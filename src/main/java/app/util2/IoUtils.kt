/*
 * Closes a stream without letting a failure in close reach the caller.
 */
package app.util2

import app.common.commonBundle
import java.io.Closeable

object IoUtils {


    /**
     * @param stream    要关闭的流
     * @param logTag 加特殊标记的额外日志
     */
    fun closeQuietly(stream: Closeable?, logTag: String?) {
        // A null tag falls back to "IOUtils". A null stream is skipped, and an exception from
        // close is only logged.
        var logTag = logTag
        if (logTag == null) {
            logTag = "IOUtils"
        }
        if (stream != null) {
            try {
                stream.close()
            } catch (e: Exception) {
                commonBundle.logThrowableWithFlag(logTag, e, "closeQuiet error", false)
            }
        }
    }
}
