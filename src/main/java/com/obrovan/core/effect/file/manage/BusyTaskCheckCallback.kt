/*
 * Handles a download task found busy by checking whether verified gift files already exist beside
 * the zip, then answering through the optional callback. A verified check passes true and the
 * effect file's absolute path, which may be null. An unverified check passes false and empty
 * strings. The lock is released on both paths, and always after the callback runs.
 */
package com.obrovan.core.effect.file.manage

import app.gift.cache.DownloadLockProvider
import app.gift.cache.GiftFileManager
import app.download.DownloadTask
import java.io.File
import app.log4.LogFacade

class BusyTaskCheckCallback(
        private val lock: DownloadLockProvider.LockRecord,
        private val zipFile: File,
        private val task: DownloadTask,
        private val callback: ((Boolean, String?, String) -> Unit)?
) : Function1<Long, Unit> {
    override fun invoke(value: Long) {
        val dir = zipFile.parentFile
        // The zip's parent directory goes in twice, once as a File and once as its absolute path
        // string.
        val check = GiftFileManager.checkGiftFiles(lock.fileId, dir, dir.absolutePath)
        if (check.isVerified) {
            LogFacade.error("sss", "task.id=" + task.id + ", giftId=" + lock.fileId + ", task is busy, file is already ok, callback and return.")
            callback?.invoke(true, check.giftEffectFile?.absolutePath, "")
            GiftFilesManageSystem.releaseLock(lock)
        } else {
            LogFacade.error("sss", "task.id=" + task.id + ", giftId=" + lock.fileId + ", task is busy, file is not ok, callback and return.")
            callback?.invoke(false, "", "")
            GiftFilesManageSystem.releaseLock(lock)
        }
    }
}
