/*
 * Receives per-task download callbacks covering start, connection, progress, end, errors,
 * cancellation, failed resumes and retries.
 */
package app.download

import com.liulishuo.okdownload.core.cause.ResumeFailedCause

interface DownloadListener {
    fun onError(task: DownloadTask, exception: Exception)
    /**
     * The cause type comes from the OkDownload library, so every implementer depends on that
     * library.
     */
    fun onResumeFailed(task: DownloadTask, cause: ResumeFailedCause)
    fun onTaskStart(task: DownloadTask)
    fun onTaskEnd(task: DownloadTask)
    fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long)
    fun onCanceled(task: DownloadTask)
    fun onConnected(task: DownloadTask, blockIndex: Int,
                    blockOffset: Long, totalLength: Long)

    fun onRetry(task: DownloadTask)
}
