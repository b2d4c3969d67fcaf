/*
 * Receives the gift resource list reply and chooses between a full scan-and-download pass and a
 * local-only scan. Every response clears giftResCache first; a successful one refills it, records
 * lastGiftListMillis and queues ScanAndDownloadAction on a worker thread. An HTTP error or a
 * network failure queues ScanLocalCacheAction instead. filterGiftResList is called back from
 * ScanAndDownloadAction to choose what to download.
 */
package com.obrovan.core.effect.file.manage

import android.os.SystemClock
import com.obrovan.core.common.api.ResponseBaseBean
import com.obrovan.core.effect.file.bean.GiftResBean
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.giftResCache
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.log
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.reportTask
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem.lastGiftListMillis
import app.concurrent.ThreadUtils
import retrofit2.Call
import app.gift.cache.GiftFileManager
import retrofit2.Callback
import retrofit2.Response

class GiftListCallback : Callback<ResponseBaseBean<List<GiftResBean>>> {
    override fun onResponse(
        call: Call<ResponseBaseBean<List<GiftResBean>>>,
        response: Response<ResponseBaseBean<List<GiftResBean>>>
    ) {
        // Cleared before the status check, so an unsuccessful response leaves the cache empty;
        // onFailure does not clear it.
        giftResCache.clear()
        if (response.isSuccessful) {
            dealResponse(response)
        } else {
            log("requestGiftEffectsList :: onResponse :: response is fail")
            reportTask(false, msg = "batch download api error")
            ThreadUtils.execute(ScanLocalCacheAction)
        }
    }

    override fun onFailure(call: Call<ResponseBaseBean<List<GiftResBean>>>, t: Throwable) {
        log("requestGiftEffectsList :: onFailure, error=" + t.message)
        ThreadUtils.execute(ScanLocalCacheAction)
    }

    fun dealResponse(response: Response<ResponseBaseBean<List<GiftResBean>>>) {
        // A plain let, not ?.let, so the block also runs for a null list; the logged sizes then
        // show 0.
        response.body()?.data.let { giftDownloadEffects ->
            log(
                "requestGiftEffectsList :: dealResponse :: gift list size = " + (giftDownloadEffects?.size ?: 0)
                        + ", complete gift list size = " + (giftDownloadEffects?.filter { it.isDataComplete }?.size ?: 0)
            )
            giftResCache.addAll(response.body()?.data ?: emptyList())
            lastGiftListMillis = SystemClock.elapsedRealtime()
            // Runs only for a non-null list, passing the same list as both giftList and
            // completeList. An empty list is still dispatched and also reported as empty.
            giftDownloadEffects?.run { ThreadUtils.execute(ScanAndDownloadAction(giftDownloadEffects, this@GiftListCallback, giftDownloadEffects)) }
            if (giftDownloadEffects.isNullOrEmpty()) {
                reportTask(false, msg = "batch download api empty")
            }
        }
    }

    fun filterGiftResList(giftDownloadEffects: List<GiftResBean>): List<GiftResBean> {
        val completeGiftResList = giftDownloadEffects.filter { it.isDataComplete }
        // Keeps the complete entries whose id has no overtime file. For example, 10 entries with 8
        // complete and 1 overtime yield 7.
        val inTimeGiftResList = completeGiftResList.filter { !GiftFileManager.hasOvertimeFile(it.id!!) }
        log("filterGiftResList :: inTimeGiftResList size = " + inTimeGiftResList.size + ", completeGiftResList size = " + completeGiftResList.size)
        return inTimeGiftResList
    }
}
