package com.obrovan.core.effect.file.manage

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.TextUtils
import app.download.DownloadData
import app.download.DownloadEngine
import app.download.DownloadManager
import app.download.DownloadTask
import app.effect2.EffectLogger
import app.gift.cache.DownloadLockProvider
import app.gift.cache.ExclusiveFileLocker
import app.gift.cache.GiftFileCache
import app.gift.cache.GiftFileManager
import app.gift.cache.GiftUseTimeTracker
import app.gift.effect.GiftEffectResolver
import app.resources.ResourceUtils
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.file.bean.DownLoadReason
import com.obrovan.core.effect.file.bean.GiftResBean
import gift.api2.GiftResourceApi
import resource.EffectResourceConfig
import resource.ResourceFlag
import storage.StorageManager
import io.reactivex.Observable as i_2
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import analytics.Analytics

/**
 * 礼物资源管理系统：负责所有礼物资源的下载、解压、统计等动作。
 */
object GiftFilesManageSystem {
    private val TAG: String = GiftFilesManageSystem::class.java.name
    private var totalCount: Int? = null
    private var downloadFailCount: Int = 0
    private var unzipFailCount: Int = 0

    private var downloadStartMillis: Long = 0L

    private var config = EffectResourceConfig()

    private val lockProvider: DownloadLockProvider = ExclusiveFileLocker(120000, 200L)
    private val engine: DownloadEngine = DownloadManager.getEngine()
    private val useTimeTracker: GiftUseTimeTracker = GiftFileCache()

    // 本地已存在的礼物文件路径
    private val localGiftPaths = arrayListOf<String>()

    // ------ 礼物特效数据 ------
    @Volatile
    private var lastGiftListMillis = 0L
    private val giftResCache = CopyOnWriteArrayList<GiftResBean>()

    private fun setDownloadTotal(size: Int) {
        totalCount = size
    }

    /**
     * A null result is counted as neither success nor failure.
     */
    private fun countUnzipResult(unzipSuccess: Boolean?) {
        if (unzipSuccess == false) unzipFailCount++
    }

    /**
     * A null result is counted as neither success nor failure.
     */
    private fun countDownloadResult(downloadSuccess: Boolean?) {
        if (downloadSuccess == false) downloadFailCount++
    }

    private fun addLocalGiftPath(giftResBean: GiftResBean) {
        // Paths are collected only while deleting history zips is enabled, since only that path
        // consumes them.
        if (config.isDeleteHistoryZipsOpen) {
            val giftFile = GiftFileManager.getGiftFileForUrl(
                giftResBean.id!!, giftResBean.giftUrl!!, giftResBean.giftMd5!!
            )
            if (giftFile.exists()) {
                localGiftPaths.add(giftFile.absolutePath)
            }
        }
    }

    private fun enqueueDownloads(
        downloadDataList: List<DownloadData>,
        manual: Boolean? = false,
        downloadUrl: String? = null,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {

        val downloadListener = DownloadListener(manual, downloadUrl, callback)
        // An empty list enqueues nothing, although the listener is still constructed.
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
            // The kept directory is matched by exact string equality with absolutePath, so saveDir
            // must be given in that same absolute form or it is deleted too.
            if (dir.absolutePath == saveDir) {
                log("deleteLocalTopLevelDir :: id=$fileId, dir = saveDir, continue")
                continue
            }
            log("deleteLocalTopLevelDir :: id=$fileId, dir delete")
            GiftFileManager.deleteRecursively(dir, fileId)
        }
    }

    private fun unzipLocal(
        lockRecord: DownloadLockProvider.LockRecord? = null,
        fileZip: File,
        fileDir: File,
        fileId: String? = null,
        sourceUrl: String? = null,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {
        // The id for logging prefers the lock record's id, then fileId, then an empty string.
        val id = lockRecord?.fileId ?: fileId ?: ""
        log("unzipLocal :: id=$id, fileUrl=$sourceUrl")
        log("unzipLocal :: id=$id, fileZip=/${fileZip.parentFile?.parentFile?.name}/${fileZip.parentFile?.name}/${fileZip.name}")
        log("unzipLocal :: id=$id, fileDir=/${fileDir.parentFile?.parentFile?.name}/${fileDir.parentFile?.name}/${fileDir.name}")

        log("unzipLocal :: id=$id, delete old unzipDirs")
        val tempId = lockRecord?.fileId ?: fileId ?: ""
        // No saveDir is passed, so every top-level directory under the zip's folder is deleted
        // before unzipping, including fileDir itself if an earlier unzip left it there.
        deleteLocalTopLevelDir(fileZip.parentFile, fileId = tempId)

        // The stream is opened here and handed to unzipToFolder.
        val fileInputStream = FileInputStream(fileZip)
        val saveDirUrl = fileDir.absolutePath
        ResourceUtils.unzipToFolder(
            fileInputStream,
            saveDirUrl,
            GiftUnzipCallback(lockRecord, fileId, fileZip, callback, sourceUrl, fileDir)
        )
    }

    @SuppressLint("CheckResult")
    private fun downloadGiftEffects(giftResList: List<GiftResBean>) {
        i_2.j<Any> {
            try {
                // 需要下载的
                val downloadDataList = ArrayList<DownloadData>()
                for (giftResBean in giftResList) {
                    val giftEffect = GiftEffectResolver.createGiftEffect(giftResBean, false)
                    // The branch order sets precedence: an unzipped file wins over a zip, and a
                    // zip wins over downloading. A bean with none of the three is skipped without
                    // a log line.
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
                // The list is emitted even when empty; the subscriber then enqueues nothing and
                // leaves the counters untouched.
                it.onNext(downloadDataList)
            } catch (e: Exception) {
                it.onError(e)
            }

        }.H(Ox.a_2.b())
            .y(zx.a_2.a())
            .E({
                @Suppress("UNCHECKED_CAST")
                val downloadDataList = it as ArrayList<DownloadData>
                if (downloadDataList.isNotEmpty()) {
                    // Counters are reset only when a new batch is enqueued, so totalCount stays
                    // null until the first non-empty batch.
                    GiftFilesManageSystem.resetCounters()
                    // 将所有下载数据取出来，统计数量
                    GiftFilesManageSystem.setDownloadTotal(downloadDataList.size)
                    log("downloadGiftEffects :: downloadDataList size = ${downloadDataList.size}" +
                            ", -> executeGiftFilesDownload()")
                    GiftFilesManageSystem.enqueueDownloads(downloadDataList)
                }
                // Deletion reporting is scheduled even when nothing new is downloaded, because
                // localGiftPaths is filled from gifts already present locally.
                if (config.isDeleteHistoryZipsOpen) {
                    GiftFilesManageSystem.scheduleTaskReport()
                }
            }, {
                BatchFailureHandler.instance.logBatchFailure(it)
            })
    }

    @SuppressLint("CheckResult")
    private fun downloadGiftRes(
        giftResBean: GiftResBean,
        persistent: ResourceFlag? = null,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {
        // 本地已有特效文件则记录使用时间，否则准备下载数据
        i_2.j<Any> {
            try {
                val giftEffect = GiftEffectResolver.createGiftEffect(
                    giftResBean, persistent?.isPersistent() ?: false
                )
                val file = giftEffect.file
                if (file != null) {
                    val creatTime = useTimeTracker.createUseTime(file, giftResBean.id!!)
                    log("checkGiftResFileIsOK :: id=${giftResBean.id ?: 0}" +
                            ", -> GiftFilesLruDeal.createGiftFileUseTime=$creatTime")
                }
                val downloadData = giftEffect.downloadData
                if (downloadData != null) {
                    // Whenever download data is produced, files already stored for this id are
                    // removed before the download starts.
                    GiftFileManager.deleteGiftFile(giftResBean.id!!)
                    // 单个任务默认高优级
                    downloadData.downloadPriority =
                        TaskCategoryPriority.CURRENT_USE_RES
                }
                it.onNext(giftEffect)
            } catch (e: Exception) {
                it.onError(e)
            }
        }.H(Ox.a_2.b())
            .y(zx.a_2.a())
            .E({
                GiftEffectHandler(giftResBean, callback, persistent).invoke(it)
            }, {
                DateCreateFailureHandler(callback).invoke(it)
            })
    }

    fun downloadGiftFiles() {
        log("downloadGiftFiles :: ")

        // Wall-clock start of the full-list download, unlike the elapsedRealtime clock used for
        // the cache window.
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
        // An empty id fails at once. The message travels in the third callback slot, the one
        // otherwise used for the MD5.
        if (TextUtils.isEmpty(giftFileId)) {
            callback?.invoke(false, null, "Gift Id should not be null")
            return
        }
        requestGiftResById(giftFileId, persistent = persistent, callback = callback)
    }

    private fun requestGiftEffectsList() {
        log("requestGiftEffectsList :: ")
        ApiService.createService(GiftResourceApi::class.java).getGiftEffects()
            .G0(GiftListCallback())
    }

    /**
     * @param giftFileId
     * @return 本地已校验的礼物特效文件路径，不存在时返回空字符串
     */
    fun getGiftFileLocal(giftFileId: String): String? {
        val giftFileDir = GiftFileManager.getGiftDir(giftFileId)
        for (childFile in GiftFileManager.listSubDirs(giftFileDir)) {
            val files = childFile.listFiles()
            // A subdirectory is considered only if it holds a file whose name ends in ".ok". The
            // first one that also verifies decides the result.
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
                    // A verified directory without an effect file still ends the search, returning
                    // an empty string.
                    return checkGiftFiles.giftEffectFile?.absolutePath ?: ""
                }
            }
        }
        // Callers get an empty string, never null, when nothing verifies.
        return ""
    }

    fun getGiftDir(): File? {
        return GiftFileManager.getSourceDir()
    }

    fun getGiftResUrl(): List<GiftResBean>? {
        // A missing or empty stored value returns null, as does JSON that fails to parse.
        val giftResUrlStr = StorageManager.getInstance().getString("gift_res_url", "")
        if (!TextUtils.isEmpty(giftResUrlStr)) {
            try {
                val type: Type = GiftResUrlType().getType()
                val jsonUtil = JsonUtil
                return jsonUtil.fromJson(giftResUrlStr, type) as List<GiftResBean>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun initialize(config: EffectResourceConfig) {
        log("initialize :: config=$config")
        // The config is stored before the batch starts so that addLocalGiftPath and the post-batch
        // check read the new delete-history setting.
        this.config = config
        GiftFilesManageSystem.downloadGiftFiles()
    }

    private fun log(message: String) {
        EffectLogger.logger.i(TAG, message)
    }

    private fun releaseLock(lockRecord: DownloadLockProvider.LockRecord) {
        lockProvider.release(lockRecord)
    }

    private fun requestGiftResById(
        id: String, persistent: ResourceFlag?,
        callback: ((downloadSuccess: Boolean?, downloadUrl: String?, fileMD5: String?) -> Unit)? = null
    ) {
        // 1. 取本地缓存
        val elapsedMillis = SystemClock.elapsedRealtime()
        // The cache is trusted for six hours on the elapsedRealtime clock. While
        // lastGiftListMillis is still 0, this holds for the first six hours after boot, but the
        // API is still called unless a complete matching entry is cached.
        if (elapsedMillis - lastGiftListMillis < TimeUnit.HOURS.toMillis(6)) {
            val giftResBean = giftResCache.firstOrNull { it.id == id }
            // A cached entry that is missing data is not used; the request falls through to the
            // API.
            if (giftResBean != null && giftResBean.isDataComplete) {
                downloadGiftRes(giftResBean, callback = callback)
                EffectLogger.logger.v(TAG, "requestGiftResById :: use cache = $id")
                return
            }
        }
        // 2. 后台 API
        val cachedGiftResBean = Ref.ObjectRef<GiftResBean>()
        ApiService.createService(GiftResourceApi::class.java).getGiftResById(id)
            .G0(GiftResCallback(cachedGiftResBean, callback, persistent, id))
    }

    private fun resetCounters() {
        totalCount = 0
        unzipFailCount = 0
        downloadFailCount = 0
    }

    private fun reportDownloadMonitor(
        success: Boolean,
        downloadTask: DownloadTask? = null,
        category: String = "",
        reason: DownLoadReason? = null,
        msg: String? = null
    ) {

        // The code "0" marks success and "1" marks failure, as in reportUnzipMonitor.
        val code = if (success) "0" else "1"
        // The lock record is null when the task has no tag or the tag is of another type.
        val lockRecord = downloadTask?.tag as? DownloadLockProvider.LockRecord
        Analytics.getInstance().track(
            "gift_monitor", "gift_download_code", code,
            GiftDownloadApmTracker(success, lockRecord, downloadTask, category, reason, msg)
        )
    }

    private fun reportUnzipMonitor(success: Boolean, url: String?, category: String?, tag: String?, isLocal: Boolean) {
        val code = if (success) "0" else "1"
        Analytics.getInstance().track("gift_monitor", "gift_unzip_code", code, GiftUnzipApmTracker(success, url, category, tag, isLocal))
    }


    @SuppressLint("CheckResult")
    private fun scheduleTaskReport() {
        // The size is read once, when the chain is built, so paths added afterwards are not
        // covered by this run.
        i_2.u(1, TimeUnit.SECONDS)
            .I(localGiftPaths.size.toLong())
            .H(Ox.a_2.b())
            .E({
                DeleteZipAction.instance.deleteZipAt(
                    it
                )
            }, {
                IgnoreErrorAction.handleError(it)
            })
    }

    private fun reportDownloadDuration(stamp: Long) {
        Analytics.getInstance().track("gift_monitor", "gift_download_all_duration", "$stamp", GiftStatsApmTracker)
    }
}
