/*
 * Worker task after a successful list reply. It saves the list as JSON under "gift_res_url" in the
 * primary store, then rescans local gift files. Only when preDownloadRes is set does it filter the
 * list through filterGiftResList and download the result.
 */
package com.obrovan.core.effect.file.manage

import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.file.bean.GiftResBean
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.downloadGiftEffects
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.useTimeTracker
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.log
import storage.StorageManager

internal class ScanAndDownloadAction(
    private val giftList: List<GiftResBean>,
    private val listCallback: GiftListCallback,
    private val completeList: List<GiftResBean>
) : () -> Unit {
    override fun invoke() {
        StorageManager.getPrimaryStore().putString("gift_res_url", JsonUtil.toJson(giftList))
        log("requestGiftEffectsList :: dealResponse :: useTimeTracker.scanGiftFiles()")
        useTimeTracker.scanGiftFiles()
        if (GiftFilesManageSystem.preDownloadRes) {
            log("requestGiftEffectsList :: dealResponse :: downloadGiftEffects()")
            downloadGiftEffects(listCallback.filterGiftResList(completeList))
        }
    }
}
