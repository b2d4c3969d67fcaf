/*
 * Acts on the result of verifying a downloaded zip. On success it logs and hands the zip, task and
 * lock to the owner's onDownloadVerified, without releasing the lock here. On failure it reports
 * the download failure with the lock's reason and the extra text. It then releases the lock and
 * deletes the directory for the lock's fileId and zipMd5 recursively.
 */
package com.obrovan.core.effect.file.manage

import app.gift.cache.DownloadLockProvider
import app.gift.cache.GiftFileManager
import app.download.DownloadTask
import java.io.File

class ZipVerifyCallback(
        private val lock: DownloadLockProvider.LockRecord,
        private val zipFile: File,
        private val owner: DownloadListener,
        private val task: DownloadTask,
        private val extra: String
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            // The logged path keeps only the last three segments, so /x/gifts/123/a.zip logs as
            // /gifts/123/a.zip.
            GiftFilesManageSystem.log("executeGiftFilesDownload :: onComplete -> fileZip verify ok and start unZip, id=" + lock.fileId +
                    ", fileZip=/" + zipFile.parentFile?.parentFile?.name + "/" + zipFile.parentFile?.name + "/" + zipFile.name)
            owner.onDownloadVerified(zipFile, task, lock)
        } else {
            GiftFilesManageSystem.log("executeGiftFilesDownload :: onComplete -> fileZip verify failed, id=" + lock.fileId +
                    ", fileZip=/" + zipFile.parentFile?.parentFile?.name + "/" + zipFile.parentFile?.name + "/" + zipFile.name)
            GiftFilesManageSystem.reportDownloadFailure(
                    debug = false,
                    task = task,
                    msg = "download complete, zip verify failed",
                    reason = lock.reason,
                    extra = extra
            )
            GiftFilesManageSystem.releaseLock(lock)
            GiftFileManager.deleteRecursively(GiftFileManager.getMd5Dir(lock.fileId, lock.zipMd5), lock.fileId)
        }
    }
}
