/*
 * Answers a busy-task error with false and empty strings, then releases the lock.
 */
package com.obrovan.core.effect.file.manage

import app.gift.cache.DownloadLockProvider

class BusyTaskErrorCallback(
        private val callback: ((Boolean, String, String) -> Unit)?,
        private val lock: DownloadLockProvider.LockRecord
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        callback?.invoke(false, "", "")
        GiftFilesManageSystem.releaseLock(lock)
    }
}
