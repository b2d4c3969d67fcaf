/*
 * Decides how a gift's effect is obtained, trying in order: unpacked files verified by a .ok
 * marker, then a local zip whose MD5 matches, then a new download. createGiftEffect is the entry
 * point and returns a GiftEffect with exactly one of file, zip or downloadData set. The download
 * descriptor carries a LockRecord tag, the type that launchFileAccess casts the task tag to.
 */
package app.gift.effect

import app.download.DownloadData
import app.gift.cache.DownloadLockProvider
import app.gift.cache.GiftFileManager
import app.log4.LogFacade
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.core.effect.file.bean.DownLoadReason
import com.obrovan.core.effect.file.bean.FileCheck
import com.obrovan.core.effect.file.bean.GiftEffect
import com.obrovan.core.effect.file.bean.GiftResBean
import java.io.File

/**
 * Returns a check result only when zipDir is a directory, the .ok marker exists and checkGiftFiles
 * verifies the files. A failed check deletes the marker, so later calls go straight to the zip
 * check. With isForce set, the marker is deleted first, so the function always returns null.
 */
private fun verifyGiftFiles(
    id: String,
    zipDir: File,
    zipFile: File,
    isForce: Boolean
): FileCheck? {

    // 查看本地是否已有解压后的文件
    val giftOk = GiftFileManager.getOkFile(zipFile, id)
    if (isForce) {
        // 强制时删除 .ok 标记文件
        logGift("checkGiftFileIsOk :: id=$id, delete .ok marker file, /${giftOk.parentFile?.parentFile?.name}/${giftOk.parentFile?.name}/${giftOk.name}")
        giftOk.delete()
    }
    if (zipDir.isDirectory && giftOk.isFile) {
        val destDir = zipDir.absolutePath
        val checkResult = GiftFileManager.checkGiftFiles(id, zipDir, destDir)
        return if (checkResult.isVerified) {
            checkResult
        } else {
            // 删除校验失败后的无用标记
            giftOk.delete()
            null
        }
    }

    return null
}

/**
 * A null giftMd5 is passed as an empty string; apply only adds logging and returns the same
 * Boolean.
 */
private fun checkZipValid(zipFile: File, gift: GiftResBean): Boolean {
    val giftMd5 = gift.giftMd5

    return (zipFile.exists() && zipFile.isFile && GiftFileManager.verifyMd5(
        zipFile,
        giftMd5 ?: ""
    )).apply {
        logGift("checkGiftZipIsOk :: id=${gift.id}, md5=$giftMd5")
        logGift("checkGiftZipIsOk :: id=${gift.id}, giftZip=/${zipFile.parentFile?.parentFile?.name}/${zipFile.parentFile?.name}/${zipFile.name}")
    }

}

/**
 * Throws NullPointerException through the !! operators if id, giftMd5 or giftUrl is null.
 */
fun GiftResBean.createGiftEffect(isForce: Boolean): GiftEffect {
    val url = giftUrl

    val zipDir = GiftFileManager.getMd5Dir(id!!, giftMd5!!)
    val zipFile = GiftFileManager.getGiftFileForUrl(id!!, url!!, giftMd5!!)

    logGift("createGiftEffect :: id=${id}, url=${url}, isForce=$isForce")
    logGift("createGiftEffect :: id=${id}, zipDir=/${zipDir.parentFile?.name}/${zipDir.name}")
    logGift("createGiftEffect :: id=${id}, zipFile=/${zipDir.parentFile?.name}/${zipDir.name}/${zipFile.name}")

    verifyGiftFiles(id!!, zipDir, zipFile, isForce)?.let {
        logGift("createGiftEffect :: id=${id}, local unzipFiles is ok.")
        return GiftEffect(
            downloadData = null,
            zip = null,
            file = it.giftEffectFile
        )
    }

    // 2. unzipFiles not ok, check the local zip.
    if (checkZipValid(zipFile, this)) {
        logGift("createGiftEffect :: id=${id}, local zipFile is ok")
        return GiftEffect(
            downloadData = null,
            zip = zipFile,
            file = null
        )
    }

    // The directory is created before the download descriptor is built; the result of mkdirs is
    // not checked.
    if (!zipDir.exists()) {
        zipDir.mkdirs()
    }

    return getDownloadGiftEffect(zipFile, url, this)
}

private fun getDownloadGiftEffect(
    zipFile: File,
    url: String,
    gift: GiftResBean
): GiftEffect {
    // Downloads into the zip's directory under the zip name plus ".part", so unfinished data never
    // sits at the path that checkZipValid tests. When reached from createGiftEffect, an existing
    // zip has already failed the MD5 check, and that case is recorded as RESUPDATE; a missing zip
    // is recorded as NOZIPLOCAL.
    val downloadData = DownloadData(
        url = url,
        parentFile = zipFile.parentFile,
        fileName = zipFile.name + ".part",
        downloadPriority = TaskCategoryPriority.GIFT_ZIPS_RES,
        connectCount = 1,
        tag = DownloadLockProvider.LockRecord(
            fileId = gift.id!!,
            zipMd5 = gift.giftMd5!!,
            // 1.不存在本地，文件需要下载
            reason = if (zipFile.isFile && zipFile.exists()) {
                DownLoadReason.RESUPDATE
            } else {
                DownLoadReason.NOZIPLOCAL
            }
        ),
        type = "gift"
    )

    logGift("getDownloadGiftEffect :: downloadData = $downloadData")
    return GiftEffect(
        downloadData = downloadData,
        zip = null,
        file = null
    )
}

private fun logGift(str: String) {
    LogFacade.info("GiftResExt", str)
}
