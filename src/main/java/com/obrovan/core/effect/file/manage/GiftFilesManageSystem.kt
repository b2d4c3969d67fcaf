package com.obrovan.core.effect.file.manage

import com.google.gson.reflect.TypeToken
import com.obrovan.core.common.api.ResponseBaseBean
import com.obrovan.core.effect.file.bean.DownLoadReason
import com.obrovan.core.effect.file.bean.GiftResBean
import app.download.DownloadTask
import app.gift.cache.DownloadLockProvider
import app.gift.cache.GiftFileManager
import kotlin.jvm.internal.Ref
import resource.ResourceFlag
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util2.UnzipListener
import java.io.File

object GiftFilesManageSystem {
    private fun trackUnzipApm(
        success: Boolean,
        id: String?,
        url: String?,
        errorReason: String?,
        isCallback: Boolean,
    ) {
        trackApmMonitor("gift_unzip") {
            put("gift_unzip_code", if (success) "0" else "1")
            // toString() on a null value records the text "null" rather than an empty field.
            put("gift_id", id.toString())
            put("url", url.toString())
            put("scene", currentScene)
            put("error_msg", errorReason.toString())
            put("is_callback", isCallback.toString())
        }
    }

    private fun deleteGiftDir(
        zipFile: File,
        tag: String? = null,
        lockId: String,
    ) {
        deleteFiles(zipFile, deleteDirWhenNoFile = false, delete = true, tag = tag) {
            "checkDownloadedFiles -> deleteFilesAction, ${it.fileStatus}, id=${lockId}, check it"
        }
    }

    fun cleanOldUnzipDirs(
        parent: File,
        protectPath: String,
        lockId: String,
    ) {
        // walkTopDown() yields the parent itself first, hence the path check; maxDepth(1) keeps
        // the walk to direct children. Plain files are also yielded, but listFiles() returns null
        // for them, so they are skipped.
        parent.walkTopDown().maxDepth(1).forEach { dir ->
            if (dir.path != parent.path && dir.path != protectPath) {
                // Only sibling directories that still hold a .zip are removed. Directories without
                // one, and the protected directory, are kept.
                val oldZips = dir.listFiles()?.filter { it.absolutePath.endsWith(".zip") }
                if (oldZips?.isNotEmpty() == true) {
                    logInfo("unzipLocal :: onSuccess -> id=${lockId}, zipFile=/${dir.parentFile?.name}/${dir.name}, zipFileList=$oldZips")
                    dir.deleteRecursively()
                    logInfo("unzipLocal :: onSuccess -> id=${lockId}, delete old zipFile=/${dir.parentFile?.name}/${dir.name}, ")
                }
            }
        }
    }

    private fun retryDownload(
        giftResBean: GiftResBean,
        flag: ResourceFlag,
        callback: ((Boolean, String, String) -> Unit)?,
    ) {
        downloadGiftFile(giftResBean, flag, callback)
    }
    class IgnoreErrorAction : (Throwable) -> Unit {
        /**
         * Every throwable is swallowed here.
         */
        override fun invoke(it: Throwable) {
            // catch error
        }
    }
    class GiftUnzipCallback(
        private val lock: DownloadLockProvider.LockRecord?,
        private val id: String?,
        private val zipFile: File,
        private val callback: ((Boolean, String, String) -> Unit)?,
        private val url: String,
        private val unzipDir: File,
    ): UnzipListener {
        override fun onStart() {
        }
        fun recordUseTime(giftFilesDir: File) {
            // The id falls back from the lock's fileId to id, then to "", the same chain used by
            // every log line in this class.
            val recordId = lock?.fileId ?: id ?: ""

            //创建使用时间文件
            val createUseTimeFileSuccess = giftFilesLruDeal.createGiftFileUseTime(
                giftFilesDir,
                recordId
            )

            GiftFilesManageSystem.logInfo("unzipLocal :: onSuccess -> id=$recordId, -> GiftFilesLruDeal.createGiftFileUseTime()=$createUseTimeFileSuccess")
        }

        fun createMarkerFile() {
            val markerFile = GiftFileManager.getOkFile(zipFile, lock?.fileId ?: id ?: "")
            markerFile.createNewFile()
            GiftFilesManageSystem.logInfo(
                "unzipLocal :: onSuccess -> id=${lock?.fileId ?: id ?: ""}, markerFile=/${markerFile.parentFile?.parentFile?.name}/${markerFile.parentFile?.name}/${markerFile.name}"
            )
        }

        fun deleteOldUnzipDirs() {
            GiftFilesManageSystem.logInfo("unzipLocal :: onSuccess -> id=${lock?.fileId ?: id ?: ""}, delete old unzipDirs")
            // The protected directory is the unzip dir's parent; its siblings under the
            // grandparent are the ones cleaned. This throws if unzipDir has no grandparent.
            val unzipParentDir = unzipDir.parentFile.parentFile
            val protectDir = unzipDir.parentFile.absolutePath
            GiftFilesManageSystem.cleanOldUnzipDirs(unzipParentDir, protectDir, lock?.fileId ?: id ?: "")
        }
        override fun onSuccess() {
            val giftUnzipChecker = GiftFileManager.checkGiftFiles(lock?.fileId ?: id ?: "", zipFile.parentFile, zipFile.parentFile.absolutePath)

            if (giftUnzipChecker.isVerified) {
                // The callback runs before the marker file is written and old directories are
                // removed, so code inside the callback does not yet see the marker.
                callback?.invoke(
                    true, giftUnzipChecker.giftEffectFile!!.absolutePath,
                    ""
                )
                createMarkerFile()
                deleteOldUnzipDirs()
                giftUnzipChecker.giftEffectFile?.also {
                    recordUseTime(it)
                }

                // The zip is kept unless deviceInfo.deleteZip is set, and it is only deleted after
                // verification passed.
                if (deviceInfo.deleteZip) zipFile.delete()
                GiftFilesManageSystem.trackUnzipApm(
                    true,
                    id = id,
                    url = url,
                    errorReason = "",
                    isCallback = callback != null
                )
            } else {
                callback?.invoke(
                    false, "",
                    "unzip success, but verify failed"
                )

                GiftFilesManageSystem.logInfo("unzipLocal :: onSuccess -> id=${lock?.fileId ?: id ?: ""}, unzip success but unzip file dir check error")
                GiftFilesManageSystem.trackUnzipApm(
                    false,
                    id = id,
                    url = url,
                    errorReason = "unzip failed，veirfy failed",
                    isCallback = callback != null
                )
            }
        }

        override fun onFailure(errorReason: String) {
            callback?.invoke(
                false, "",
                "unzip failed"
            )
            GiftFilesManageSystem.logInfo("unzipLocal :: onFailure -> id=${lock?.fileId ?: id ?: ""}, errorReason=$errorReason, delete fileZip")
            // On failure the zip's whole parent directory is handed to deleteGiftDir, not just the
            // zip.
            val unzipParentDir = zipFile.parentFile
            if(unzipParentDir != null) {
                GiftFilesManageSystem.deleteGiftDir(unzipParentDir, lockId = lock?.fileId ?: id ?: "")
            }
            GiftFilesManageSystem.trackUnzipApm(
                false,
                id = id,
                url = url,
                errorReason = "unzip failed, reason=$errorReason",
                isCallback = callback != null
            )
        }

        /**
         * The lock stays held through onSuccess or onFailure and is released only here; a null
         * lock means nothing to release.
         */
        override fun onFinish() {
            lock?.also {
                GiftFilesManageSystem.releaseLock(it)
            }
        }
    }
    class DeleteZipAction : (Long) -> Unit {
        override fun invoke(it: Long) {
            // The tick count is used as an index, so each tick deletes at most one path. Ticks
            // past the end of the list do nothing.
            if(it < pendingZipPaths.size) {
                val zip = pendingZipPaths[it.toInt()]
                GiftFilesManageSystem.logInfo("startDeleteZipInterval :: delete, it=$it, zip=${zip}")
                File(pendingZipPaths[it.toInt()]).delete()
            }
        }
    }
    class GiftStatsApmTracker: (HashMap<String, Any>) -> Unit {
        override fun invoke(trackApmMonitor: HashMap<String, Any>) {
            trackApmMonitor.put("total_count", totalCount.toString())
            trackApmMonitor.put("success_count", successCount.toString())
            trackApmMonitor.put("failed_count", failedCount.toString())
            trackApmMonitor.put("is_new_register", deviceInfo.isNewRegister)
            trackApmMonitor.put("is_install", deviceInfo.isInstall)
        }
    }
    class GiftDownloadApmTracker(
        private val success: Boolean,
        private val lock: DownloadLockProvider.LockRecord?,
        private val task: DownloadTask?,
        private val errorMsg: String?,
        private val reason: DownLoadReason?,
        private val giftUuid: String?
    ): (HashMap<String, Any>) -> Unit {
        override fun invoke(trackApmMonitor: HashMap<String, Any>) {
            trackApmMonitor.put("gift_download_code", if (success) "0" else "1")
            // gift_id comes from the lock alone, so it reads "null" when there is no lock. The ids
            // passed in are not used here.
            trackApmMonitor.put("gift_id", lock?.fileId.toString())
            trackApmMonitor.put("url", task?.url.toString())
            trackApmMonitor.put("status", task?.taskStatus.toString())
            trackApmMonitor.put("error_msg", errorMsg.toString())
            // A missing reason is sent as "", unlike the fields above, which send "null".
            trackApmMonitor.put("download_reason", reason?.reasonCode ?: "")
            trackApmMonitor.put("gift_uuid", giftUuid ?: "")
            trackApmMonitor.put("new_register", deviceInfo.isNewRegister)
            trackApmMonitor.put("is_install", deviceInfo.isInstall)
        }

    }
    /**
     * The subclass keeps the List<GiftResBean> type argument at runtime, so Gson can read it.
     */
    class GiftResListTypeToken : TypeToken<List<GiftResBean>>()
    class GiftResCallback(
        private val resRef: Ref.ObjectRef<GiftResBean?>,
        private val callback: ((Boolean, String, String) -> Unit)?,
        private val flag: ResourceFlag,
        private val id: String?,
    ): Callback<ResponseBaseBean<List<GiftResBean>>> {
        override fun onFailure(call: Call<ResponseBaseBean<List<GiftResBean>>>, t: Throwable) {
            // On a network failure the cached list is searched by id. If the cache is null or
            // empty, resRef keeps whatever it already held.
            val resData= GiftFilesManageSystem.cachedGiftResList()
            if (resData!= null && resData.isNotEmpty()) {
                resRef.element = resData.find { giftRes: GiftResBean -> giftRes.id == id }
            }
            val res = resRef.element
            if (res == null || !res.isDataComplete()) {
                // "0" is logged when there is no entry to take an id from.
                GiftFilesManageSystem.logInfo("downloadGiftFile :: id=${resRef.element?.id ?: "0"}, downloadGiftRes is error, error callback")
                callback?.invoke(
                    false, "",
                    "downloadGiftFile :: gift date not intact, downloadGiftRes:${resRef.element}, id:${resRef.element?.id}, url:${resRef.element?.giftUrl}, md5:${resRef.element?.giftMd5}"
                )
            } else {
                // A usable cached entry goes through downloadGiftFile again rather than
                // processGiftRes.
                GiftFilesManageSystem.retryDownload(res, flag, callback)
            }
        }

        override fun onResponse(
            call: Call<ResponseBaseBean<List<GiftResBean>>>,
            response: Response<ResponseBaseBean<List<GiftResBean>>>,
        ) {
            // Only the first entry of the response is used. A null body or an empty list leads to
            // the error callback.
            resRef.element = response.body()?.data?.getOrNull(0)
            val res = resRef.element
            if (res == null || !res.isDataComplete()) {
                GiftFilesManageSystem.logInfo("downloadGiftFile :: id=${resRef.element?.id ?: "0"}, downloadGiftRes is error, error callback")
                callback?.invoke(
                    false, "",
                    "downloadGiftFile :: gift date not intact, downloadGiftRes:${resRef.element}, id:${resRef.element?.id}, url:${resRef.element?.giftUrl}, md5:${resRef.element?.giftMd5}"
                )
            } else {
                GiftFilesManageSystem.processGiftRes(res, callback = callback)
            }
        }
    }
}
