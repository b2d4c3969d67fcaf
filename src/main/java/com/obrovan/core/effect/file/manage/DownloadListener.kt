/*
 * Handles the lifecycle events of gift file download tasks and carries each finished file through
 * MD5 checking and unzipping. On error it logs, calls countDownloadResult, reportTask and
 * releaseLock, and reports failure to the callback. On retry, dispatchDownload either waits one
 * second and unzips directly when the task is busy, or runs verifyZipAsync, which moves on to
 * onDownloadVerified and unzipLocal only on a matching MD5. Counters and the start time shared
 * through GiftFilesManageSystem are read by reportAllTasksDone to report total duration. Every
 * task's tag is expected to be a DownloadLockProvider.LockRecord.
 */
package com.obrovan.core.effect.file.manage

import android.annotation.SuppressLint
import app.gift.cache.DownloadLockProvider
import app.gift.cache.GiftFileManager
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.failedCount
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.lockProvider
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.log
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.countDownloadResult
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.releaseLock
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.reportBatchDownloadFail
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.reportDownloadFail
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.reportTask
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.reportDownloadDuration
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.downloadStartMillis
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.unzipLocal
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.successCount
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.totalCount
import app.download.DownloadListenerAdapter
import app.download.DownloadTask
import app.download.DownloadManager
import app.gift.effect.launchFileAccess
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The callback receives a success flag, an MD5 string and a message; every failure path in this
 * class passes "" as the MD5.
 */
class DownloadListener(
    private val batchMode: Boolean?,
    private val source: String?,
    private val callback: ((isSuccess: Boolean?, realMD5: String?, msg: String?) -> Unit)?
) : DownloadListenerAdapter() {
    override fun onError(task: DownloadTask, realCause: java.lang.Exception) {
        super.onError(task, realCause)
        // Unchecked cast: a task whose tag is not a LockRecord throws ClassCastException here,
        // unlike onTaskStart which uses a safe cast.
        val file = (task.tag as DownloadLockProvider.LockRecord)
        log(
            "executeGiftFilesDownload :: onError -> id=" + (file.fileId) + ", realCause=" + realCause.message
        )
        // Runs before reportAllTasksDone at the end, so that check comes after this result has
        // been passed on.
        countDownloadResult(
            batchMode
        )
        reportTask(
            false,
            task,
            "download failed，status:" + task.taskStatus + "，(" + realCause.message + ")",
            file.reason,
            source
        )
        releaseLock(file)
        callback?.invoke(false, "", "download failed，" + realCause.message)
        reportAllTasksDone()
    }

    override fun onTaskStart(task: DownloadTask) {
        super.onTaskStart(task)
        // Safe cast lets a task without a LockRecord tag still log, with an empty id, and still
        // reach launchFileAccess.
        val file = task.tag as? DownloadLockProvider.LockRecord
        log(
            "executeGiftFilesDownload :: onStart -> id=" + (file?.fileId
                ?: "") + ", task.parentFile.exist=" + task.parentFile.exists()
        )
        task.launchFileAccess(lockProvider)
    }

    override fun onRetry(task: DownloadTask) {
        super.onRetry(task)
        // The retried task goes straight into the completion path, and then the all-done check
        // runs.
        dispatchDownload(task)
        reportAllTasksDone()
    }

    @SuppressLint("CheckResult")
    fun dispatchDownload(task: DownloadTask) {
        val exclusiveFileAccess = task.tag as DownloadLockProvider.LockRecord
        log(
            "executeGiftFilesDownload :: onComplete -> id=" + (exclusiveFileAccess.fileId)
                    + ", task.file=/" + (task.file?.parentFile?.parentFile?.name) + "/" + (task.file?.parentFile?.name) + "/" + (task.file?.name
                ?: "") + ", isExist:" + (task.file?.exists() ?: false)
        )
        // fileZip is the final zip location derived from fileId, url and zipMd5, while task.file
        // is the downloaded copy that verifyZipAsync treats as the part file.
        val fileZip =
            GiftFileManager.getGiftFileForUrl(exclusiveFileAccess.fileId, task.url, exclusiveFileAccess.zipMd5)
        // Busy branch: after a one-second timer on the io scheduler, it unzips on the main thread
        // without an MD5 check. The error branch reports the failure, releases the lock and calls
        // back with "busy stat error".
        if (task.isBusy) {
            Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The unzip target is a folder next to the download named after the zip:
                    // "abc.zip" unpacks into task.parentFile/abc.
                    unzipLocal(
                        exclusiveFileAccess, fileZip, File(task.parentFile, fileZip.nameWithoutExtension),
                        exclusiveFileAccess.fileId, task.url, callback
                    )
                }, {
                    reportDownloadFail(exclusiveFileAccess)
                    releaseLock(exclusiveFileAccess)
                    callback?.invoke(false, "", "busy stat error")
                })
        } else {
            // Only a true result continues here; on false, verifyZipAsync has already released the
            // lock and called the callback.
            verifyZipAsync(
                task.file,
                fileZip, exclusiveFileAccess.zipMd5, exclusiveFileAccess
            ) { isMd5OK: Boolean ->
                if (isMd5OK) {
                    onDownloadVerified(fileZip, task, exclusiveFileAccess)
                }
            }
        }
    }

    /**
     * Duration is reported only when the engine is idle and batchMode is exactly false (null or
     * true skip it). It also needs total == success + failed. For example, 5 = 3 + 2 with 12,345
     * ms elapsed reports 12, because Long division truncates.
     */
    fun reportAllTasksDone() {
        log(
            if (DownloadManager.engine.isBusy()) "found un-complete task" else "all task complete"
        )
        if (!DownloadManager.engine.isBusy() && batchMode == false) {
            if (totalCount == (successCount + failedCount)) {
                val currentTimeMillis = System.currentTimeMillis()
                log("total = " + totalCount + " , success = " + successCount + " ,failed = " + failedCount)
                reportDownloadDuration((currentTimeMillis - downloadStartMillis) / 1000)
            }
        }
    }

    /**
     * fileZip md5 已检验过
     */
    fun onDownloadVerified(
        fileZip: File,
        task: DownloadTask,
        exclusiveFileAccess: DownloadLockProvider.LockRecord
    ) {
        // The success report is sent before unzipping, so it reflects only download and
        // verification, not the unzip outcome.
        reportTask(
            true,
            task,
            "download and verify complete",
            exclusiveFileAccess.reason,
            source
        )
        unzipLocal(
            exclusiveFileAccess, fileZip, File(task.parentFile, fileZip.nameWithoutExtension),
            exclusiveFileAccess.fileId, task.url, callback
        )
    }

    /**
     * Settles the downloaded part file against the final zip. If the final zip already exists and
     * matches, the part file is deleted; otherwise the final zip is deleted and the part file is
     * renamed into its place. The final zip is then checked again and the result goes to callBack
     * on the main thread.
     */
    @SuppressLint("CheckResult")
    fun verifyZipAsync(
        partFileZip: File?,
        fileZip: File,
        zipMd5: String,
        exclusiveFileAccess: DownloadLockProvider.LockRecord,
        callBack: ((Boolean) -> Unit)
    ) {
        // Emits a single value through onNext or an error through onError, and never calls
        // onComplete. The subscriber handles only those two paths.
        val observable: Observable<Boolean> = Observable.create { emitter ->
            synchronized(GiftFilesManageSystem) {
                // The whole check-and-swap holds the GiftFilesManageSystem monitor, so concurrent
                // verifications on io threads run one at a time.
                try {
                    if (fileZip.exists() && fileZip.isFile && GiftFileManager.verifyMd5(
                            fileZip,
                            exclusiveFileAccess.zipMd5
                        )
                    ) {
                        log(
                            "executeGiftFilesDownload :: onComplete -> id=" + (exclusiveFileAccess.fileId)
                                    + ", task.file=/" + (fileZip.parentFile?.parentFile?.name) + "/" + (fileZip.parentFile?.name)
                                    + "/" + (fileZip.name ?: "") + ", fileZip is already ok, start unZip"
                        )
                        // The final zip is already valid, so the new download is redundant.
                        partFileZip?.delete()
                    } else {
                        log(
                            "executeGiftFilesDownload :: onComplete -> id=" + (exclusiveFileAccess.fileId)
                                    + ", partFile=/" + (partFileZip?.parentFile?.parentFile?.name) + "/" + (partFileZip?.parentFile?.name)
                                .toString() + "/" + (partFileZip?.name ?: "")
                        )
                        log(
                            "executeGiftFilesDownload :: onComplete -> id=" + (exclusiveFileAccess.fileId)
                                    + ", fileZip=/" + (fileZip.parentFile?.parentFile?.name) + "/" + (fileZip.parentFile?.name)
                                    + "/" + (fileZip.name)
                        )
                        // 用下载的临时文件替换不合格的 zip
                        log("executeGiftFilesDownload :: onComplete -> id=" + (exclusiveFileAccess.fileId) + ", delete unsuitable fileZip")
                        // The Boolean results of delete and renameTo are ignored; the MD5 check
                        // below decides the outcome.
                        fileZip.delete()
                        log("executeGiftFilesDownload :: onComplete -> id=" + (exclusiveFileAccess.fileId) + ", partFile rename to fileZip")
                        partFileZip?.renameTo(fileZip)
                    }
                    log(
                        "executeGiftFilesDownload :: onComplete -> id=" + (exclusiveFileAccess.fileId)
                                + ", partFileZip.exist=" + (partFileZip?.exists() ?: false) + ", fileZip.exist=" + fileZip.exists()
                    )
                    // This final check decides success whichever branch ran, because it reads
                    // fileZip after the swap.
                    emitter.onNext(GiftFileManager.verifyMd5(fileZip, zipMd5))
                } catch (e: java.lang.Exception) {
                    // File or MD5 exceptions go to the error branch below, which releases the lock
                    // but leaves fileZip in place.
                    emitter.onError(e)
                }
            }
        }
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isAvailable: Boolean? ->
                if (isAvailable!!) {
                    callBack.invoke(true)
                } else {
                    // A mismatching zip is removed so that a later pass does not take it as ready.
                    // The batch failure report is sent only when batchMode is true.
                    fileZip.delete()
                    if (batchMode == true) {
                        reportBatchDownloadFail(
                            exclusiveFileAccess,
                            "zip md5 check failure"
                        )
                    }
                    releaseLock(exclusiveFileAccess)
                    // Both the outer callback and the caller's callBack get the failure.
                    callback?.invoke(false, "", "zip verify failed")
                    callBack.invoke(false)
                }
            }, {
                releaseLock(exclusiveFileAccess)
                callback?.invoke(false, "", "zip verify exception")
                callBack.invoke(false)
            })
    }
}
