/*
 * Handles an error raised during zip verification. It logs, reports false through onResult, then
 * passes a fixed failure text to the optional callback.
 */
package com.obrovan.core.effect.file.manage

class ZipVerifyErrorCallback(
        private val onResult: (Boolean) -> Unit,
        private val callback: ((Boolean, String, String) -> Unit)?
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        GiftFilesManageSystem.log("executeGiftFilesDownload :: onComplete -> download complete, zip verify failed, skipped unzip")
        onResult(false)
        callback?.invoke(false, "", "download complete, zip verify failed, skipped unzip")
    }
}
