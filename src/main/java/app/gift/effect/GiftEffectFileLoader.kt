/*
 * Starts a worker task that reads the download task's LockRecord tag, resolves that gift's target
 * file and replaces the tag with the result of acquire. The tag must already hold a LockRecord, or
 * the cast throws on the worker thread. The tag is rewritten asynchronously, so code reading it
 * right after this call may still see the LockRecord.
 */
package app.gift.effect

import app.concurrent.ThreadUtils
import app.download.DownloadTask
import app.gift.cache.DownloadLockProvider
import app.gift.cache.GiftFileManager

/**
 * 在后台线程中为下载任务的目标文件申请独占访问，结果写回 tag
 */
internal fun DownloadTask.launchFileAccess(exclusiveFileAccessManager: DownloadLockProvider) {
    ThreadUtils.execute {
        val lockRecord = tag as DownloadLockProvider.LockRecord
        val giftFileForUrl = GiftFileManager.getGiftFileForUrl(
            lockRecord.fileId,
            url,
            lockRecord.zipMd5
        )
        tag = exclusiveFileAccessManager.acquire(
            lockRecord.fileId,
            lockRecord.zipMd5,
            giftFileForUrl,
            lockRecord.reason
        )
    }
}
