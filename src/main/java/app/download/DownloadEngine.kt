/*
 * Declares what a download engine must offer: starting with a config, queueing requests with a
 * listener, and reporting whether it is busy.
 */
package app.download

import android.content.Context

interface DownloadEngine {
    fun start(context: Context, config: DownloadConfig)

    fun enqueueAll(list: List<DownloadData>, listener: DownloadListener)
    fun enqueue(downloadData: DownloadData, downloadListener: DownloadListener)
    fun isBusy():Boolean
}
