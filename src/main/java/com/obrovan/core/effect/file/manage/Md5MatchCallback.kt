/*
 * Acts on the result of comparing a downloaded zip's MD5 with the expected value. A match marks
 * the download flag and reports true through onResult. A mismatch logs both hashes, deletes the
 * zip and resets the flag. It then reports false through onResult and sends a failure text to the
 * optional callback. On the mismatch path onResult always runs before the callback.
 */
package com.obrovan.core.effect.file.manage

import app.gift.cache.DownloadLockProvider
import java.io.File
import app.util2.FileMd5Calculator

class Md5MatchCallback(
        private val lock: DownloadLockProvider.LockRecord,
        private val zipFile: File,
        private val realZipMd5: String?,
        private val flag: Boolean?,
        private val onResult: (Boolean) -> Unit,
        private val callback: ((Boolean, String, String) -> Unit)?
) : Function1<Boolean, Unit> {
    override fun invoke(isMatch: Boolean) {
        if (isMatch) {
            GiftFilesManageSystem.markDownloadFlag(flag)
            onResult(true)
        } else {
            GiftFilesManageSystem.log("executeGiftFilesDownload :: onComplete -> fileZip is error, delete")
            GiftFilesManageSystem.log("executeGiftFilesDownload :: onComplete -> id=" + lock.fileId + ", fileZipMD5:" + FileMd5Calculator.md5(zipFile) + "，RealZipMd5:" + realZipMd5)
            zipFile.delete()
            GiftFilesManageSystem.resetDownloadFlag(flag)
            onResult(false)
            // The MD5 and existence values in this text are read after the delete above has run.
            callback?.invoke(false, "", "download complete, zip verify failed, skipped unzip, zip mp5 = " + FileMd5Calculator.md5(zipFile) + ", verifyMd5:" + realZipMd5 + "，fileZipPath:" + zipFile.absolutePath + "，fileZipExist:" + zipFile.exists())
        }
    }
}
