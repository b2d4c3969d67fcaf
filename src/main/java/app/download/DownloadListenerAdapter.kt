/*
 * Gives every DownloadListener callback an empty body, so subclasses override only the events they
 * care about.
 */
package app.download

import com.liulishuo.okdownload.core.cause.ResumeFailedCause

/**
 * It is abstract even though no member is left unimplemented, so it is used only through a
 * subclass or an anonymous object.
 */
abstract class DownloadListenerAdapter : DownloadListener {
    /**
     * Errors are ignored unless this is overridden.
     */
    override fun onError(task: DownloadTask, exception: Exception) {

    }

    override fun onResumeFailed(task: DownloadTask, cause: ResumeFailedCause) {

    }

    override fun onTaskStart(task: DownloadTask) {
    }

    override fun onTaskEnd(task: DownloadTask) {
    }

    override fun onProgress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
    }

    /**
     * Cancellations are also dropped unless this is overridden.
     */
    override fun onCanceled(task: DownloadTask) {
    }

    override fun onConnected(task: DownloadTask, blockIndex: Int, blockOffset: Long, totalLength: Long) {
    }

    override fun onRetry(task: DownloadTask) {

    }
}
