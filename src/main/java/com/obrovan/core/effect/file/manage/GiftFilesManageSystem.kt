/*
 * Keeps gift effect resources on disk: it fetches gift metadata, sorts each gift into already
 * unzipped, zip present or needs download, and queues downloads or unzips to match. A full batch
 * starts from initialize, which stores the config that later steps read, and goes through
 * downloadGiftFiles and the list request; a single gift starts from requestGiftFile, which prefers
 * the in-memory cache for six hours and otherwise asks the server. Unzips report to
 * GiftUnzipCallback, which verifies the output, writes the .ok marker that getGiftFileLocal looks
 * for, trims sibling folders and releases the download lock. The shared counters and the
 * localGiftPaths list feed the analytics reports and the timed zip deletion.
 */
package com.obrovan.core.effect.file.manage

import com.google.gson.reflect.TypeToken
import com.obrovan.core.common.api.ResponseBaseBean
import com.obrovan.core.effect.file.bean.DownLoadReason
import com.obrovan.core.effect.file.bean.GiftResBean
import com.obrovan.core.effect.file.bean.GiftEffect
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
import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import app.download.DownloadData
import app.download.DownloadEngine
import app.download.DownloadManager
import app.effect2.EffectLogger
import app.gift.cache.ExclusiveFileLocker
import app.gift.cache.GiftFileCache
import app.gift.cache.GiftUseTimeTracker
import app.gift.effect.createGiftEffect
import app.resources.ResourceUtils
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import gift.api2.GiftResourceApi
import resource.EffectResourceConfig
import storage.StorageManager
import io.reactivex.Observable as i_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.monitor.SceneManager
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import analytics.Analytics

/**
 * 礼物资源管理系统：负责所有礼物资源的下载、解压、统计等动作。
 */
object GiftFilesManageSystem {
    /**
     * The fully qualified class name, used as the tag for every log line this object writes.
     */
    private val TAG: String = GiftFilesManageSystem::class.java.name
    /**
     * Stays null until the first batch that has downloads; resetCounters sets it to 0 and then
     * setDownloadTotal sets the batch size.
     */
    internal var totalCount: Int? = null
    private var downloadFailCount: Int = 0
    private var unzipFailCount: Int = 0
    /**
     * Download and unzip failures are summed, so one gift can count twice if it fails in both
     * stages.
     */
    internal val failedCount: Int get() = downloadFailCount + unzipFailCount
    /**
     * Worked example: with a total of 10, 2 download failures and 1 unzip failure this gives 7; a
     * null total is treated as 0.
     */
    internal val successCount: Int get() = (totalCount ?: 0) - failedCount

    /**
     * Wall-clock start time of the last full refresh, set in downloadGiftFiles before the list
     * request goes out.
     */
    internal var downloadStartMillis: Long = 0L

    /**
     * Holds a default config until initialize replaces it; preDownloadRes and the trackers read
     * whichever instance is current.
     */
    private var config = EffectResourceConfig()
    internal val preDownloadRes: Boolean get() = config.preDownloadRes

    /**
     * A single lock provider shared by every download; records taken from it are handed back
     * through releaseLock when an unzip ends.
     */
    internal val lockProvider: DownloadLockProvider = ExclusiveFileLocker(120000, 200L)
    private val engine: DownloadEngine = DownloadManager.engine
    /**
     * Writes and refreshes the use-time record kept for each unzipped gift file.
     */
    internal val useTimeTracker: GiftUseTimeTracker = GiftFileCache()

    // 本地已存在的礼物文件路径
    private val localGiftPaths = arrayListOf<String>()

    // ------ 礼物特效数据 ------
    @Volatile
    internal var lastGiftListMillis = 0L
    /**
     * A copy-on-write list, so the firstOrNull search in requestGiftResById walks a stable
     * snapshot even while the list is being changed.
     */
    internal val giftResCache = CopyOnWriteArrayList<GiftResBean>()

    /**
     * Meant to run only after resetCounters, so the new total goes with zeroed failure counts.
     */
    private fun setDownloadTotal(size: Int) {
        totalCount = size
    }

    /**
     * Only an explicit false is counted; true and null leave the count unchanged.
     */
    private fun countUnzipResult(unzipSuccess: Boolean?) {
        if (unzipSuccess == false) unzipFailCount++
    }

    /**
     * Only an explicit false raises the download failure count; true and null are ignored.
     */
    internal fun countDownloadResult(downloadSuccess: Boolean?) {
        if (downloadSuccess == false) downloadFailCount++
    }

    /**
     * Records a file only while deleteHistoryZipsOpen is on and the path exists; the list is later
     * emptied file by file by scheduleTaskReport.
     */
    private fun addLocalGiftPath(giftResBean: GiftResBean) {
        if (config.deleteHistoryZipsOpen) {
            // The `!!` on id, url and md5 throws when any is null; inside downloadGiftEffects that
            // aborts the whole batch through onError.
            val giftFile = GiftFileManager.getGiftFileForUrl(
                giftResBean.id!!, giftResBean.giftUrl!!, giftResBean.giftMd5!!
            )
            if (giftFile.exists()) {
                localGiftPaths.add(giftFile.absolutePath)
            }
        }
    }

    /**
     * Each call builds one listener that carries manual, downloadUrl and callback for the whole
     * list.
     */
    internal fun enqueueDownloads(
        downloadDataList: List<DownloadData>,
        manual: Boolean? = false,
        downloadUrl: String? = null,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {

        val downloadListener = DownloadListener(manual, downloadUrl, callback)
        // An empty list never reaches the engine, so the listener is created but never used.
        if (downloadDataList.isNotEmpty()) {
            engine.enqueueAll(downloadDataList, downloadListener)
        }
    }

    /**
     * 删除 zip 所在目录下除 saveDir 以外的顶层目录
     */
    fun deleteLocalTopLevelDir(
        fileDir: File, saveDir: String? = null, fileId: String = ""
    ) {
        log("deleteLocalTopLevelDir :: id=$fileId, fileDir=${fileDir.absolutePath}")
        log("deleteLocalTopLevelDir :: id=$fileId, saveDir=$saveDir")
        // A missing folder ends the call early, so a first-time unzip has nothing to clean up.
        if (!fileDir.exists()) {
            log("deleteLocalTopLevelDir :: id=$fileId, fileDir is not exist, return ")
            return
        }
        val giftDirList = GiftFileManager.listSubDirs(fileDir).apply {
            log("deleteLocalTopLevelDir :: id=$fileId, topLevelDirs = $this")
        }
        for (dir in giftDirList) {
            log(
                "deleteLocalTopLevelDir :: id=$fileId, " +
                        "dir=/${dir.parentFile?.parentFile?.name}/${dir.parentFile?.name}/${dir.name}"
            )
            // Paths are compared as absolute strings; unzipLocal passes no saveDir, so there every
            // subfolder is deleted.
            if (dir.absolutePath == saveDir) {
                log("deleteLocalTopLevelDir :: id=$fileId, dir = saveDir, continue")
                continue
            }
            log("deleteLocalTopLevelDir :: id=$fileId, dir delete")
            GiftFileManager.deleteRecursively(dir, fileId)
        }
    }

    /**
     * Clears the zip's folder, then extracts the zip into fileDir in the background; the outcome
     * arrives only through GiftUnzipCallback.
     */
    internal fun unzipLocal(
        lockRecord: DownloadLockProvider.LockRecord? = null,
        fileZip: File,
        fileDir: File,
        fileId: String? = null,
        sourceUrl: String? = null,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {
        // The id used for logs comes from the lock record first, then fileId, then an empty
        // string.
        val id = lockRecord?.fileId ?: fileId ?: ""
        log("unzipLocal :: id=$id, fileUrl=$sourceUrl")
        log("unzipLocal :: id=$id, fileZip=/${fileZip.parentFile?.parentFile?.name}/${fileZip.parentFile?.name}/${fileZip.name}")
        log("unzipLocal :: id=$id, fileDir=/${fileDir.parentFile?.parentFile?.name}/${fileDir.parentFile?.name}/${fileDir.name}")

        log("unzipLocal :: id=$id, delete old unzipDirs")
        val tempId = lockRecord?.fileId ?: fileId ?: ""
        // Removes every subfolder next to the zip before extracting, so leftovers from an earlier
        // attempt are not there when onSuccess checks that same folder.
        deleteLocalTopLevelDir(fileZip.parentFile, fileId = tempId)

        // Throws at once when the zip cannot be opened, before any callback is set up.
        val fileInputStream = FileInputStream(fileZip)
        val saveDirUrl = fileDir.absolutePath
        ResourceUtils.unzipToFolder(
            fileInputStream,
            saveDirUrl,
            GiftUnzipCallback(lockRecord, fileId, fileZip, callback, sourceUrl, fileDir)
        )
    }

    /**
     * Sorts gifts on the IO thread and queues downloads on the main thread; a gift with no file,
     * no zip and no download data is skipped.
     */
    @SuppressLint("CheckResult")
    internal fun downloadGiftEffects(giftResList: List<GiftResBean>) {
        i_2.create<Any> {
            try {
                // 需要下载的
                val downloadDataList = ArrayList<DownloadData>()
                for (giftResBean in giftResList) {
                    // Gifts in a batch are always built with false here, unlike downloadGiftRes,
                    // which passes the caller's flag.
                    val giftEffect = giftResBean.createGiftEffect(false)
                    // The order of checks is the priority: a verified unzipped file wins over a
                    // zip, and a zip wins over downloading.
                    when {
                        // 本地解压文件已经有，不需要下载和解压
                        giftEffect.file != null -> {
                            log("downloadGiftEffects :: id=${giftResBean.id
                                ?: 0}, local unzip file is ok, no download")
                            addLocalGiftPath(giftResBean)
                        }
                        // 本地 zip 文件有，就解压一下，不需要重新下载。
                        giftEffect.zip != null -> {
                            log("downloadGiftEffects :: id=${giftResBean.id
                                ?: 0}, local zip file is ok and unzip")
                            // This unzip runs on the IO thread with no lock and no callback, so
                            // nothing reports back to a caller.
                            unzipLocal(
                                fileZip = giftEffect.zip!!,
                                fileDir = GiftFileManager.resolveGiftFile(
                                    giftResBean.id!!, giftResBean.giftUrl!!, giftResBean.giftMd5!!
                                ),
                                fileId = giftResBean.id,
                                sourceUrl = giftResBean.giftUrl
                            )
                        }
                        // 最后，通过下载
                        giftEffect.downloadData != null -> {
                            downloadDataList.add(giftEffect.downloadData!!)
                        }
                    }
                }
                // The whole batch is sent as one list, so an empty result still reaches the
                // subscriber.
                it.onNext(downloadDataList)
            } catch (e: Exception) {
                it.onError(e)
            }

        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The stream is typed Any because of create<Any>, so the list has to be cast back
                // here.
                @Suppress("UNCHECKED_CAST")
                val downloadDataList = it as ArrayList<DownloadData>
                if (downloadDataList.isNotEmpty()) {
                    // Counters are reset only when something will be downloaded, so the last
                    // batch's stats remain after a run that had nothing to download.
                    GiftFilesManageSystem.resetCounters()
                    // 将所有下载数据取出来，统计数量
                    GiftFilesManageSystem.setDownloadTotal(downloadDataList.size)
                    log("downloadGiftEffects :: downloadDataList size = ${downloadDataList.size}" +
                            ", -> executeGiftFilesDownload()")
                    GiftFilesManageSystem.enqueueDownloads(downloadDataList)
                }
                // The zip deletion is scheduled even when nothing was queued, covering paths
                // collected by addLocalGiftPath.
                if (config.deleteHistoryZipsOpen) {
                    GiftFilesManageSystem.scheduleTaskReport()
                }
            }, {
                BatchFailureHandler(it)
            })
    }

    /**
     * Handles one gift: it records use time for an existing file, prepares a high-priority
     * download when one is needed, and passes the effect to GiftEffectHandler on the main thread.
     */
    @SuppressLint("CheckResult")
    private fun downloadGiftRes(
        giftResBean: GiftResBean,
        persistent: ResourceFlag? = null,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {
        // 本地已有特效文件则记录使用时间，否则准备下载数据
        i_2.create<GiftEffect> {
            try {
                // A null persistent flag, or one with enabled false, builds the effect in
                // non-persistent mode.
                val giftEffect = giftResBean.createGiftEffect(
                    persistent?.enabled ?: false
                )
                val file = giftEffect.file
                if (file != null) {
                    // Use time is recorded whenever a file exists, even when download data is also
                    // present.
                    val creatTime = useTimeTracker.createUseTime(file, giftResBean.id!!)
                    log("checkGiftResFileIsOK :: id=${giftResBean.id ?: 0}" +
                            ", -> GiftFilesLruDeal.createGiftFileUseTime=$creatTime")
                }
                val downloadData = giftEffect.downloadData
                if (downloadData != null) {
                    // Any existing files for this id are removed before the new download is handed
                    // on.
                    GiftFileManager.deleteGiftFile(giftResBean.id!!)
                    // 单个任务默认高优级
                    downloadData.downloadPriority =
                        TaskCategoryPriority.CURRENT_USE_RES
                }
                it.onNext(giftEffect)
            } catch (e: Exception) {
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                GiftEffectHandler(giftResBean, callback, persistent).invoke(it)
            }, {
                // Errors while building the effect go only to DateCreateFailureHandler; no
                // download is started.
                DateCreateFailureHandler(callback).invoke(it)
            })
    }

    /**
     * Starts a full refresh; the start time is set first so the later duration report can measure
     * from it.
     */
    fun downloadGiftFiles() {
        log("downloadGiftFiles :: ")

        downloadStartMillis = System.currentTimeMillis()
        requestGiftEffectsList()
    }

    /**
     * 通过指定文件 ID 下载礼物特效资源
     */
    fun requestGiftFile(
        giftFileId: String, persistent: ResourceFlag?,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {
        // An empty id fails at once, with the reason placed in the third callback slot, which is
        // otherwise named for the MD5.
        if (TextUtils.isEmpty(giftFileId)) {
            callback?.invoke(false, null, "Gift Id should not be null")
            return
        }
        requestGiftResById(giftFileId, persistent = persistent, callback = callback)
    }

    /**
     * An asynchronous request; its result is handled entirely by GiftListCallback.
     */
    private fun requestGiftEffectsList() {
        log("requestGiftEffectsList :: ")
        ApiService.createService(GiftResourceApi::class.java).getAllGiftResources()
            .enqueue(GiftListCallback())
    }

    /**
     * @param giftFileId
     * @return 本地已校验的礼物特效文件路径，不存在时返回空字符串
     */
    fun getGiftFileLocal(giftFileId: String): String? {
        // Checks each subfolder of the gift's folder, and only folders that contain a file ending
        // in .ok are verified; the first verified one wins and its use time is refreshed.
        val giftFileDir = GiftFileManager.getGiftDir(giftFileId)
        for (childFile in GiftFileManager.listSubDirs(giftFileDir)) {
            val files = childFile.listFiles()
            val okFile = files?.firstOrNull { return@firstOrNull it.name.endsWith(".ok") }
            if (okFile != null) {
                val checkGiftFiles =
                    GiftFileManager.checkGiftFiles(giftFileId, childFile, childFile.absolutePath)
                if (checkGiftFiles.isVerified) {
                    checkGiftFiles.giftEffectFile?.let {
                        val setSuccess: Boolean =
                            useTimeTracker.updateUseTime(it, giftFileId)
                        EffectLogger.logger.i(TAG,
                            "getGiftFileLocal :: id=$giftFileId" +
                                    ", GiftFilesLruDeal.updateGiftFileUseTime()=$setSuccess"
                        )
                    }
                    // Returns an empty string, not null, when verification passes but there is no
                    // effect file.
                    return checkGiftFiles.giftEffectFile?.absolutePath ?: ""
                }
            }
        }
        // Reached when there are no subfolders, no .ok marker, or nothing passes verification.
        return ""
    }

    fun getGiftDir(): File {
        return GiftFileManager.getSourceDir()
    }

    fun getGiftResUrl(): List<GiftResBean>? {
        // Reads the stored JSON under "gift_res_url"; a missing value gives an empty string, which
        // skips parsing and returns null.
        val giftResUrlStr = StorageManager.getPrimaryStore().getString("gift_res_url", "")
        if (!TextUtils.isEmpty(giftResUrlStr)) {
            try {
                // The TypeToken subclass keeps the generic List<GiftResBean> type, so Gson can
                // build typed elements.
                val type: Type = GiftResListTypeToken().type
                val jsonUtil = JsonUtil
                return jsonUtil.fromJson<List<GiftResBean>>(giftResUrlStr, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * The config must be set before the refresh starts, because the batch and unzip steps read it.
     */
    fun initialize(config: EffectResourceConfig) {
        log("initialize :: config=$config")
        this.config = config
        GiftFilesManageSystem.downloadGiftFiles()
    }

    internal fun log(message: String) {
        EffectLogger.logger.i(TAG, message)
    }

    /**
     * Called from GiftUnzipCallback.onEnd once the unzip attempt has finished.
     */
    internal fun releaseLock(lockRecord: DownloadLockProvider.LockRecord) {
        lockProvider.release(lockRecord)
    }

    private fun requestGiftResById(
        id: String, persistent: ResourceFlag?,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {
        // 1. 取本地缓存
        val elapsedMillis = SystemClock.elapsedRealtime()
        // The cache is used only within six hours of the last list time. For example, last
        // 1,000,000 ms and now 20,000,000 ms gives 19,000,000, which is below 21,600,000, so the
        // cache is searched.
        if (elapsedMillis - lastGiftListMillis < TimeUnit.HOURS.toMillis(6)) {
            val giftResBean = giftResCache.firstOrNull { it.id == id }
            // An entry with incomplete data falls through to the server request instead of being
            // used.
            if (giftResBean != null && giftResBean.isDataComplete) {
                downloadGiftRes(giftResBean, persistent, callback = callback)
                EffectLogger.logger.v(TAG, "requestGiftResById :: use cache = $id")
                return
            }
        }
        // 2. 后台 API
        val cachedGiftResBean = Ref.ObjectRef<GiftResBean?>()
        ApiService.createService(GiftResourceApi::class.java).getGiftResourcesByIds(id)
            .enqueue(GiftResCallback(cachedGiftResBean, callback, persistent, id))
    }

    /**
     * Zeroes all three counters; totalCount becomes 0 rather than null.
     */
    private fun resetCounters() {
        totalCount = 0
        unzipFailCount = 0
        downloadFailCount = 0
    }

    internal fun reportTask(
        success: Boolean,
        downloadTask: DownloadTask? = null,
        category: String = "",
        reason: DownLoadReason? = null,
        msg: String? = null
    ) {

        val code = if (success) "0" else "1"
        // The lock record is taken from the task's tag and is null when the tag is not a
        // LockRecord.
        val lockRecord = downloadTask?.tag as? DownloadLockProvider.LockRecord
        Analytics.getInstance().track(
            "gift_monitor", "gift_download_code", code,
            GiftDownloadApmTracker(success, lockRecord, downloadTask, category, reason, msg)
        )
    }

    internal fun reportDownloadFail(lockRecord: DownloadLockProvider.LockRecord) {
        reportBatchDownloadFail(lockRecord, "download failed")
    }

    /**
     * No task is passed, so the url and status fields are written as the text "null", and the
     * lock's own reason is used.
     */
    internal fun reportBatchDownloadFail(lockRecord: DownloadLockProvider.LockRecord, msg: String) {
        Analytics.getInstance().track(
            "gift_monitor", "gift_download_code", "1",
            GiftDownloadApmTracker(false, lockRecord, null, msg, lockRecord.reason, null)
        )
    }

    private fun reportUnzipMonitor(success: Boolean, url: String?, category: String?, tag: String?, isLocal: Boolean) {
        val code = if (success) "0" else "1"
        Analytics.getInstance().track("gift_monitor", "gift_unzip_code", code, GiftUnzipApmTracker(success, url, category, tag, isLocal))
    }


    /**
     * Deletes the recorded files one per second; the number of ticks is fixed when this is
     * scheduled. Example: with three paths, indexes 0, 1 and 2 are deleted at about 1, 2 and 3
     * seconds.
     */
    @SuppressLint("CheckResult")
    private fun scheduleTaskReport() {
        i_2.interval(1, TimeUnit.SECONDS)
            .take(localGiftPaths.size.toLong())
            .subscribeOn(Schedulers.io())
            .subscribe({
                DeleteZipAction().invoke(
                    it
                )
            }, {
                IgnoreErrorAction().invoke(it)
            })
    }

    /**
     * The duration is sent as a text value, and GiftStatsApmTracker adds the batch counts at send
     * time.
     */
    internal fun reportDownloadDuration(stamp: Long) {
        Analytics.getInstance().track("gift_monitor", "gift_download_all_duration", "$stamp", GiftStatsApmTracker())
    }

    private fun trackUnzipApm(
        success: Boolean,
        id: String?,
        url: String?,
        errorReason: String?,
        isCallback: Boolean,
    ) {
        // Null id, url or reason is written as the text "null"; a missing scene is written as an
        // empty string.
        Analytics.getInstance().trackApmMonitor("gift_monitor", "gift_unzip_code", if (success) "0" else "1") {
            put("gift_unzip_code", if (success) "0" else "1")
            put("gift_id", id.toString())
            put("url", url.toString())
            put("scene", SceneManager.getCurrentScene() ?: "")
            put("error_msg", errorReason.toString())
            put("is_callback", isCallback.toString())
        }
    }

    /**
     * Despite the parameter name, onFailure passes the zip's folder here, and the whole folder is
     * deleted recursively.
     */
    private fun deleteGiftDir(
        zipFile: File,
        tag: String? = null,
        lockId: String,
    ) {
        log("checkDownloadedFiles -> deleteFilesAction, tag=$tag, id=${lockId}, check it")
        GiftFileManager.deleteRecursively(zipFile, lockId)
    }

    fun cleanOldUnzipDirs(
        parent: File,
        protectPath: String,
        lockId: String,
    ) {
        // With maxDepth(1) the walk yields the parent itself and its direct children; the parent
        // is skipped by the path check.
        parent.walkTopDown().maxDepth(1).forEach { dir ->
            if (dir.path != parent.path && dir.path != protectPath) {
                // Plain files list as null and are skipped, so only folders that hold at least one
                // .zip are deleted. Example: in /g/42, folder a holds x.zip and b is protected, so
                // only a is removed.
                val oldZips = dir.listFiles()?.filter { it.absolutePath.endsWith(".zip") }
                if (oldZips?.isNotEmpty() == true) {
                    log("unzipLocal :: onSuccess -> id=${lockId}, zipFile=/${dir.parentFile?.name}/${dir.name}, zipFileList=$oldZips")
                    dir.deleteRecursively()
                    log("unzipLocal :: onSuccess -> id=${lockId}, delete old zipFile=/${dir.parentFile?.name}/${dir.name}, ")
                }
            }
        }
    }

    /**
     * Used by GiftResCallback.onFailure when stored metadata is used instead of the server's; it
     * takes the same path as a normal single download.
     */
    private fun retryDownload(
        giftResBean: GiftResBean,
        flag: ResourceFlag?,
        callback: ((Boolean?, String?, String?) -> Unit)?,
    ) {
        downloadGiftRes(giftResBean, flag, callback)
    }
    /**
     * Supplying an error handler keeps RxJava from treating a deletion error as unhandled; errors
     * are dropped.
     */
    class IgnoreErrorAction : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // catch error
        }
    }
    /**
     * Receives the outcome of one extraction and ties together verification, the .ok marker,
     * cleanup of sibling folders, use-time tracking, analytics and release of the lock.
     */
    class GiftUnzipCallback(
        private val lock: DownloadLockProvider.LockRecord?,
        private val id: String?,
        private val zipFile: File,
        private val callback: ((Boolean?, String?, String?) -> Unit)?,
        private val url: String?,
        private val unzipDir: File,
    ): UnzipListener {
        override fun onStart() {
        }
        fun recordUseTime(giftFilesDir: File) {
            // Like every id in this class, the lock's fileId wins over the constructor id, which
            // wins over an empty string.
            val recordId = lock?.fileId ?: id ?: ""

            //创建使用时间文件
            val createUseTimeFileSuccess = useTimeTracker.createUseTime(
                giftFilesDir,
                recordId
            )

            GiftFilesManageSystem.log("unzipLocal :: onSuccess -> id=$recordId, -> GiftFilesLruDeal.createGiftFileUseTime()=$createUseTimeFileSuccess")
        }

        /**
         * The .ok marker is what getGiftFileLocal requires before it verifies a folder, so only
         * verified extractions become visible to it.
         */
        fun createMarkerFile() {
            val markerFile = GiftFileManager.getOkFile(zipFile, lock?.fileId ?: id ?: "")
            // Returns false instead of throwing when the marker already exists.
            markerFile.createNewFile()
            GiftFilesManageSystem.log(
                "unzipLocal :: onSuccess -> id=${lock?.fileId ?: id ?: ""}, markerFile=/${markerFile.parentFile?.parentFile?.name}/${markerFile.parentFile?.name}/${markerFile.name}"
            )
        }

        /**
         * Example: with unzipDir /gifts/42/v2/out, this scans /gifts/42, keeps /gifts/42/v2 and
         * deletes sibling folders that still hold zips.
         */
        fun deleteOldUnzipDirs() {
            GiftFilesManageSystem.log("unzipLocal :: onSuccess -> id=${lock?.fileId ?: id ?: ""}, delete old unzipDirs")
            val unzipParentDir = unzipDir.parentFile.parentFile
            val protectDir = unzipDir.parentFile.absolutePath
            GiftFilesManageSystem.cleanOldUnzipDirs(unzipParentDir, protectDir, lock?.fileId ?: id ?: "")
        }
        /**
         * Verifies the zip's folder, not unzipDir, and the caller is notified before the marker
         * and cleanup steps run.
         */
        override fun onSuccess() {
            val giftUnzipChecker = GiftFileManager.checkGiftFiles(lock?.fileId ?: id ?: "", zipFile.parentFile, zipFile.parentFile.absolutePath)

            if (giftUnzipChecker.isVerified) {
                callback?.invoke(
                    true, giftUnzipChecker.giftEffectFile!!.absolutePath,
                    ""
                )
                createMarkerFile()
                deleteOldUnzipDirs()
                giftUnzipChecker.giftEffectFile?.also {
                    recordUseTime(it)
                }

                // The zip is kept unless config.deleteZipOpen is set, and it is only deleted after
                // verification passed.
                if (config.deleteZipOpen) zipFile.delete()
                // Reports the constructor id, not the lock's fileId.
                GiftFilesManageSystem.trackUnzipApm(
                    true,
                    id = id,
                    url = url,
                    errorReason = "",
                    isCallback = callback != null
                )
            } else {
                // No marker is written, so getGiftFileLocal will not accept this folder; the zip
                // and its folder are kept.
                callback?.invoke(
                    false, "",
                    "unzip success, but verify failed"
                )

                GiftFilesManageSystem.log("unzipLocal :: onSuccess -> id=${lock?.fileId ?: id ?: ""}, unzip success but unzip file dir check error")
                GiftFilesManageSystem.trackUnzipApm(
                    false,
                    id = id,
                    url = url,
                    errorReason = "unzip failed，veirfy failed",
                    isCallback = callback != null
                )
            }
        }

        /**
         * The zip's whole folder, including the zip, is deleted, so the next attempt has to
         * download it again.
         */
        override fun onFailure(errorReason: String) {
            callback?.invoke(
                false, "",
                "unzip failed"
            )
            GiftFilesManageSystem.log("unzipLocal :: onFailure -> id=${lock?.fileId ?: id ?: ""}, errorReason=$errorReason, delete fileZip")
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
         * Releases the download lock when there is one; unzips started from downloadGiftEffects
         * carry no lock, so nothing happens for them.
         */
        override fun onEnd() {
            lock?.also {
                GiftFilesManageSystem.releaseLock(it)
            }
        }
    }
    /**
     * Each interval tick is used as an index into localGiftPaths; the bounds check skips ticks
     * beyond the current list size.
     */
    class DeleteZipAction : (Long) -> Unit {
        override fun invoke(it: Long) {
            if(it < localGiftPaths.size) {
                val zip = localGiftPaths[it.toInt()]
                GiftFilesManageSystem.log("startDeleteZipInterval :: delete, it=$it, zip=${zip}")
                File(localGiftPaths[it.toInt()]).delete()
            }
        }
    }
    /**
     * Values are read when the report is sent; a null total is written as "null".
     */
    class GiftStatsApmTracker: (HashMap<String, Any>) -> Unit {
        override fun invoke(trackApmMonitor: HashMap<String, Any>) {
            trackApmMonitor.put("total_count", totalCount.toString())
            trackApmMonitor.put("success_count", successCount.toString())
            trackApmMonitor.put("failed_count", failedCount.toString())
            trackApmMonitor.put("is_new_register", config.newRegister)
            trackApmMonitor.put("is_install", config.install)
        }
    }
    /**
     * Fills the download report; null lock and task fields become "null", and a missing reason or
     * uuid becomes an empty string.
     */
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
            trackApmMonitor.put("gift_id", lock?.fileId.toString())
            trackApmMonitor.put("url", task?.url.toString())
            trackApmMonitor.put("status", task?.taskStatus.toString())
            trackApmMonitor.put("error_msg", errorMsg.toString())
            trackApmMonitor.put("download_reason", reason?.reasonCode ?: "")
            trackApmMonitor.put("gift_uuid", giftUuid ?: "")
            trackApmMonitor.put("new_register", config.newRegister)
            trackApmMonitor.put("is_install", config.install)
        }

    }
    /**
     * An empty subclass whose only job is to capture the generic list type for getGiftResUrl.
     */
    class GiftResListTypeToken : TypeToken<List<GiftResBean>>()
    /**
     * Resolves one gift's metadata from the server, or from the stored list when the request
     * fails, and then continues with a download or reports an error through the callback.
     */
    class GiftResCallback(
        private val resRef: Ref.ObjectRef<GiftResBean?>,
        private val callback: ((Boolean?, String?, String?) -> Unit)?,
        private val flag: ResourceFlag?,
        private val id: String?,
    ): Callback<ResponseBaseBean<List<GiftResBean>>> {
        override fun onFailure(call: Call<ResponseBaseBean<List<GiftResBean>>>, t: Throwable) {
            // On a network failure the stored list from getGiftResUrl is searched for the same id;
            // finding nothing leaves the holder null.
            val resData= GiftFilesManageSystem.getGiftResUrl()
            if (resData!= null && resData.isNotEmpty()) {
                resRef.element = resData.find { giftRes: GiftResBean -> giftRes.id == id }
            }
            val res = resRef.element
            if (res == null || !res.isDataComplete) {
                GiftFilesManageSystem.log("downloadGiftFile :: id=${resRef.element?.id ?: "0"}, downloadGiftRes is error, error callback")
                callback?.invoke(
                    false, "",
                    "downloadGiftFile :: gift date not intact, downloadGiftRes:${resRef.element}, id:${resRef.element?.id}, url:${resRef.element?.giftUrl}, md5:${resRef.element?.giftMd5}"
                )
            } else {
                GiftFilesManageSystem.retryDownload(res, flag, callback)
            }
        }

        override fun onResponse(
            call: Call<ResponseBaseBean<List<GiftResBean>>>,
            response: Response<ResponseBaseBean<List<GiftResBean>>>,
        ) {
            // Only the first element is used; a missing body, missing data or empty list leaves
            // null and leads to the error callback.
            resRef.element = response.body()?.data?.getOrNull(0)
            val res = resRef.element
            if (res == null || !res.isDataComplete) {
                GiftFilesManageSystem.log("downloadGiftFile :: id=${resRef.element?.id ?: "0"}, downloadGiftRes is error, error callback")
                callback?.invoke(
                    false, "",
                    "downloadGiftFile :: gift date not intact, downloadGiftRes:${resRef.element}, id:${resRef.element?.id}, url:${resRef.element?.giftUrl}, md5:${resRef.element?.giftMd5}"
                )
            } else {
                GiftFilesManageSystem.downloadGiftRes(res, flag, callback = callback)
            }
        }
    }
    /**
     * Fills the unzip report; null url, category and tag are written as the text "null".
     */
    class GiftUnzipApmTracker(
        private val success: Boolean,
        private val url: String?,
        private val category: String?,
        private val tag: String?,
        private val isLocal: Boolean
    ): (HashMap<String, Any>) -> Unit {
        override fun invoke(trackApmMonitor: HashMap<String, Any>) {
            trackApmMonitor.put("gift_unzip_code", if (success) "0" else "1")
            trackApmMonitor.put("url", url.toString())
            trackApmMonitor.put("category", category.toString())
            trackApmMonitor.put("tag", tag.toString())
            trackApmMonitor.put("is_local", isLocal.toString())
        }
    }
}
