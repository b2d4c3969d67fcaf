/*
 * Sends each effect to exactly one of four outcomes, chosen by the first of its three sources that
 * is non-null. The success and failure results reach the callback either directly or through
 * GiftFilesManageSystem.
 */
package com.obrovan.core.effect.file.manage

import com.obrovan.core.effect.file.bean.GiftEffect
import com.obrovan.core.effect.file.bean.GiftResBean
import app.download.DownloadData
import java.io.File
import resource.ResourceFlag

// Delivers a gift effect from an unzipped file, a local zip or a new download, in that order.
class GiftEffectHandler(
    private val bean: GiftResBean,
    private val callback: ((Boolean?, String?, String?) -> Unit)?,
    private val flag: ResourceFlag?
) : Function1<GiftEffect, Unit> {
    override fun invoke(effect: GiftEffect) {
        when {
            effect.file != null -> {
                GiftFilesManageSystem.log("downloadGiftFile :: id=${bean.id ?: 0}, local unzip file is ok, success callback")
                callback?.invoke(true, effect.file!!.absolutePath, "")
            }
            effect.zip != null -> {
                GiftFilesManageSystem.log("downloadGiftFile :: id=${bean.id ?: 0}, local zip file is ok and unzip")
                val fileZip = effect.zip!!
                // The target directory sits beside the zip and takes the zip's name without
                // extension, so /a/b/123.zip unzips into /a/b/123.
                GiftFilesManageSystem.unzipLocal(
                    fileZip = fileZip,
                    fileDir = File(
                        fileZip.getParent(),
                        fileZip.nameWithoutExtension
                    ),
                    fileId = bean.id,
                    sourceUrl = bean.giftUrl,
                    callback = callback
                )
            }
            effect.downloadData != null -> {
                // The single pending download is wrapped in a one-item list. The label may be null
                // when flag is null, and it passes through unchanged.
                val datas: List<DownloadData> = listOf(effect.downloadData!!)
                GiftFilesManageSystem.enqueueDownloads(datas, true, flag?.label, callback)
            }
            else -> {
                // Reached only when file, zip and downloadData are all null, so the callback gets
                // false and "dirty res".
                callback?.invoke(false, "", "dirty res")
            }
        }
    }
}
