/*
 * Wraps the okdownload library behind the DownloadEngine interface. start stores the Context
 * weakly, the config and the type-to-folder map, then builds one okdownload singleton with a
 * priority dispatcher and a speed-limited connection factory. enqueue and enqueueAll check free
 * space on the data partition once per batch and turn each valid DownloadData into an okdownload
 * task, handing the batch to okdownload with a TaskListener; invalid or storage-starved items get
 * onError right away. TaskListener turns okdownload callbacks into DownloadTask snapshots for the
 * caller's listener and, when tracing is on, reports start, completion and error events. The
 * object's state (config, context, pathMap, initialized) is shared by all calls without locking,
 * and start must run first for the engine to be initialized.
 */
package download.manager

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import app.download.DownloadConfig
import app.download.DownloadData
import app.download.DownloadEngine
import app.download.DownloadListener
import app.download.DownloadTask
import app.download.ResTypePath as DownloadTypePath
import app.log4.LogFacade
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.base.util.utils.NetworkUtil
import com.liulishuo.okdownload.OkDownload as DownloadCore
import com.liulishuo.okdownload.core.Util as LogUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo as TaskInfo
import com.liulishuo.okdownload.DownloadTask as OkTask
import java.io.File
import java.lang.ref.WeakReference
import java.util.UUID
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher

/**
 * Kotlin object, so there is one engine per process and every field below is shared by all
 * callers.
 */
object DownloadManager : DownloadEngine {
    private const val TAG = "OkDownloadManager"
    /**
     * Set once initInstance has installed the okdownload singleton and never reset, so later
     * config changes do not rebuild the dispatcher or the speed limit.
     */
    private var initialized = false
    /**
     * Held weakly so this process-wide object does not keep the Context alive; once it is
     * collected, context returns null and the enqueue paths skip initInstance.
     */
    private var contextRef: WeakReference<Context>? = null
    /**
     * Null until start. Every debug log and trace call goes through config?., so nothing is logged
     * or tracked before start, and hasEnoughStorage then falls back to a floor of 200.
     */
    private var config: DownloadConfig? = null
    val context: Context?
        get() = contextRef?.get()
    /**
     * Maps resource type to target folder and is filled by registerTypePaths; a later registration
     * for the same type replaces the earlier path. resolveDownloadPath reads it only when
     * DownloadData has no parentFile.
     */
    var pathMap = mutableMapOf<String, String>()


    override fun start(context: Context, config: DownloadConfig) {
        if (config.debug) LogFacade.info(TAG, "init()")
        this.contextRef = WeakReference(context)
        // config must be assigned before registerTypePaths and initInstance, since both read it
        // for debug logging and initInstance reads maxSpeed from it.
        this.config = config
        registerTypePaths(config.downloadTypePathList)
        // Does nothing if an earlier call already initialized the engine, so the first context and
        // config decide the dispatcher and speed limit.
        initInstance(context)
    }


    /**
     * 添加下载任务
     * @param downloadDataList DownloadData下载数据类
     */
    override fun enqueueAll(
        downloadDataList: List<DownloadData>,
        downloadCallBack: DownloadListener
    ) {
        // Initializes lazily when start supplied a context but initialization has not happened
        // yet; with no stored context nothing is installed here.
        context?.let { initInstance(it) }
        // One storage check covers the whole batch: either every valid item is enqueued or every
        // item gets an error.
        if (hasEnoughStorage()) {
            config?.takeIf { it.debug }?.let {
                LogFacade.info(TAG, "\u5269\u4f59\u5b58\u50a8\u7a7a\u95f4\u5145\u8db3\uff0c\u6267\u884c\u6784\u5efa\u4e0b\u8f7d\u4efb\u52a1\u4e0e\u4e0b\u8f7d\u903b\u8f91")
            }
            val tasks: Array<OkTask> =
                buildDownloadTasks(downloadDataList, downloadCallBack).toTypedArray()
            // All tasks in the batch share one TaskListener wrapping the caller's listener. Items
            // rejected by isDownloadable were already answered and are not in this array.
            OkTask.enqueue(tasks, DownloadManager.TaskListener(downloadCallBack))
        } else {
            config?.takeIf { it.debug }?.let {
                LogFacade.info(TAG, "\u5269\u4f59\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u6267\u884c\u9519\u8bef\u56de\u8c03\u5904\u7406\u903b\u8f91")
            }
            // Each item gets its own onError with id -1 and status NO_STORAGE_MEMORY, carrying the
            // item's url, file name and tag so the caller can match the failure to its request.
            for (downloadData in downloadDataList) {
                val downloadPath: String = resolveDownloadPath(downloadData)
                downloadCallBack.onError(
                    DownloadTask(
                        -1,
                        downloadData.url,
                        File(downloadPath),
                        null,
                        downloadData.fileName,
                        "NO_STORAGE_MEMORY",
                        downloadData.tag
                    ),
                    java.lang.Exception("local no enough storage memory")
                )
            }
        }
    }


    /**
     * 当前下载引擎是否繁忙
     * @return Boolean
     */
    override fun isBusy(): Boolean {
        val dispatcher = DownloadCore.with().downloadDispatcher()
        // Requires initInstance to have run, because only then is the dispatcher the
        // PriorityDownloadDispatcher this cast expects.
        return (dispatcher as PriorityDownloadDispatcher).isBusy()
    }


    /**
     * 入并发下载队列，执行下载
     *
     * @param downloadData     下载最小任务单元
     * @param downloadCallBack 下载结果的回调
     */
    override fun enqueue(downloadData: DownloadData, downloadCallBack: DownloadListener) {
        config?.takeIf { it.debug }
            ?.let { LogFacade.info(TAG, "startTask(downloadData=$downloadData)") }
        context?.let { initInstance(it) }
        // A single item goes through the same batch path, so it gets the same storage check and
        // validation as enqueueAll.
        val downloadDataList = mutableListOf<DownloadData>(downloadData)
        enqueueAll(downloadDataList, downloadCallBack)
    }


    /**
     * 创建下载任务
     */
    private fun createDownloadTask(downloadData: DownloadData): OkTask {
        config?.takeIf { it.debug }?.let {
            LogFacade.info(
                TAG,
                "createDownloadTask(downloadData=$downloadData)"
            )
        }
        val downloadPath: String = resolveDownloadPath(downloadData)
        // Creates the target folder and any missing parents before okdownload writes into it.
        if (!File(downloadPath).exists()) File(downloadPath).mkdirs()
        // Priorities at or above APP_LOAD_RES put the URL on the connection factory's
        // high-priority list, and a task exactly at APP_LOAD_RES qualifies. TaskListener removes
        // the URL again in onCompleted or onError.
        if (downloadData.downloadPriority.priority >= TaskCategoryPriority.APP_LOAD_RES.priority) {
            addHighPriorityUrl(downloadData.url)
        }
        val url = downloadData.url
        val fileName = downloadData.fileName
        val priority = downloadData.downloadPriority
        val tag = downloadData.tag
        val builder = OkTask.Builder(url, downloadPath, fileName)
        if (!TextUtils.isEmpty(fileName)) {
            builder.setFilename(fileName)
        }
        // With no file name, okdownload takes the name from the response. Connection count
        // defaults to 1 when unset. Only forceDownload == false lets okdownload pass a task whose
        // file is already complete instead of downloading it again.
        builder.setFilenameFromResponse(TextUtils.isEmpty(fileName)).setPriority(priority.priority)
            .setConnectionCount(downloadData.connectCount ?: 1).setPassIfAlreadyCompleted(downloadData.forceDownload == false)
        val downloadTask = builder.build()
        // The caller's tag is set only when non-null; TaskListener passes task.tag back in every
        // DownloadTask it builds.
        if (tag != null) {
            downloadTask.tag = tag
        }
        // Slots 1, 2 and 3 are read back in trackTaskEvent with getTag(n) as String, so these keys and
        // their types must stay in step with those reads.
        downloadTask.addTag(1, UUID.randomUUID().toString())
        downloadTask.addTag(2, downloadData.type)
        downloadTask.addTag(3, downloadData.source)
        return downloadTask
    }


    /**
     * 构建可下载的下载任务
     *
     * @param downloadDataList 下载任务列表
     * @param cb               任务状态监听器
     * @return 可下载的下载任务列表
     */
    private fun buildDownloadTasks(
        downloadDataList: List<DownloadData>, cb: DownloadListener
    ): ArrayList<OkTask> {
        val tasks = arrayListOf<OkTask>()
        // Valid items become tasks in input order. Invalid ones are reported at once through
        // cb.onError with id -1 and no file name, status or tag, and are left out of the result.
        for (data in downloadDataList) {
            if (isDownloadable(data)) {
                tasks.add(createDownloadTask(data))
            } else {
                //说明下载参数不完整
                cb.onError(
                    DownloadTask(
                        -1,
                        data.url,
                        File(resolveDownloadPath(data)),
                        null,
                        null,
                        null,
                        null
                    ),
                    java.lang.Exception("url is not complete.")
                )
            }
        }
        return tasks
    }


    /**
     * 是否可以下载
     *
     * @param downloadData 要下载的数据
     * @return true 可下载 false 不可下载
     */
    private fun isDownloadable(downloadData: DownloadData): Boolean {
        val bUrl: Boolean = downloadData.url.startsWith("http:", true) || downloadData.url.startsWith("https:", true)
        // Also needs a resolvable folder; as a side effect, resolveDownloadPath reports each empty
        // result to tracing.
        val bParentPath: Boolean = resolveDownloadPath(downloadData).isNotEmpty()
        return bUrl && bParentPath
    }


    /**
     * 是否有足够的空间支持下载
     *
     * @return 是否有足够的内存支持下载
     */
    private fun hasEnoughStorage(): Boolean {
        // The config minimum is used as megabytes; 200 applies when start has not supplied a
        // config.
        val minMemorySize = if (config != null) config!!.minMemorySize else 200L
        // Uses decimal units: 200 becomes 200 * 1000 * 1000 = 200,000,000 bytes, so 150,000,000
        // free bytes fails the check and 1,500,000,000 passes.
        val minBytesLimit = minMemorySize * 1000 * 1000
        val availableMemorySize: Long = getAvailableStorage()
        val isAllowDownload = availableMemorySize >= minBytesLimit
        config?.takeIf { it.debug }?.let {
            LogFacade.info(
                TAG,
                "checkLocalStorageMemory :: isAllowDownload = $isAllowDownload, " +
                        "availableMemorySize=$availableMemorySize(${(availableMemorySize / 1000f / 1000f / 1000f)}GB), " +
                        "minMemorySize=$minBytesLimit"
            )
        }
        if (!isAllowDownload) {
            // Only the failing case is reported to tracing, with both byte counts.
            trackLowMemory(availableMemorySize, minBytesLimit)
        }
        return isAllowDownload
    }


    /**
     * 获取可用存储空间
     */
    private fun getAvailableStorage(): Long {
        return try {
            //获取Data分区根目录
            val path: File = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            //每个块的大小
            val bsize = stat.getBlockSizeLong()
            //获取该分区的可用空间
            val availableMemorySize = stat.getAvailableBlocksLong() * bsize
            availableMemorySize
        } catch (e: java.lang.Exception) {
            // Any failure reading the partition returns Long.MAX_VALUE, which makes
            // hasEnoughStorage allow the download.
            Long.MAX_VALUE
        }
    }


    /**
     * 根据全局MAP，解析获取下载的目标文件夹
     * @return 目标文件夹的路径
     */
    private fun resolveDownloadPath(downloadData: DownloadData): String {
        var path = ""
        // An explicit parentFile on the item wins over the type map; for example, parentFile /a/b
        // gives "/a/b" even if the item's type is registered to another folder.
        val parentPath = downloadData.parentFile?.absolutePath ?: ""
        if (parentPath.isNotEmpty()) {
            path = parentPath
        } else {
            // Falls back to the folder registered for the item's type; an unregistered type leaves
            // path empty.
            if (pathMap?.containsKey(downloadData.type) == true) {
                config?.takeIf { it.debug }?.let {
                    LogFacade.info(
                        TAG,
                        "get value from downloadResType map path, key=${downloadData.type}"
                    )
                }
                path = pathMap.get(downloadData.type) ?: ""
            }
        }
        // An empty result means no folder could be found. It is reported to tracing, and
        // isDownloadable then rejects the item.
        if (path.isEmpty()) trackErrorUrl(downloadData)
        return path
    }


    /**
     * 添加高优先级的URL
     */
    private fun addHighPriorityUrl(url: String) {
        try {
            val connectionFactory = DownloadCore.with().connectionFactory()
            // Needs the factory installed by initInstance. If the cast or the add throws, the
            // exception is swallowed and task creation carries on without the priority entry;
            // added only controls the debug log.
            val added = (connectionFactory as DownloadSpeedLimitConnection.Factory).highPriorityUrls.add(url)
            config?.takeIf { it.debug }?.let {
                if (added) LogFacade.info(
                    TAG,
                    "\u6dfb\u52a0url=$url \u81f3\u9ad8\u4f18\u5148\u7ea7url\u96c6\u5408\u5217\u8868"
                )
            }
        } catch (e: Exception) {
            // ignore
        }
    }


    /**
     * 注册
     *
     *  @param typePathList 资源类型与path的映射关系
     */
    fun registerTypePaths(typePathList: ArrayList<DownloadTypePath>) {
        // Registers each pair in list order, so a type listed twice ends up with its last path.
        for (item in typePathList) {
            config?.takeIf { it.debug }?.let {
                LogFacade.info(
                    TAG,
                    "registerDownloadTypePath(downloadType=${item.type}, downloadPath=${item.path})"
                )
            }
            pathMap.put(item.type, item.path)
        }
    }


    /**
     * 移除高优先级的URL
     */
    private fun removeHighPriorityUrl(url: String) {
        try {
            val connectionFactory = DownloadCore.with().connectionFactory()
            // Works like addHighPriorityUrl: a missing entry or a failed cast is silently ignored.
            val removed = (connectionFactory as DownloadSpeedLimitConnection.Factory).highPriorityUrls.remove(url)
            config?.takeIf { it.debug }?.let {
                if (removed) LogFacade.info(
                    TAG,
                    "\u79fb\u9664url=$url \u4e8e\u9ad8\u4f18\u5148\u7ea7url\u96c6\u5408\u5217\u8868"
                )
            }
        } catch (e: Exception) {
            // ignore
        }
    }


    /**
     * 上报 url非法异常
     *
     * @param downloadData 要下载的数据
     */
    private fun trackErrorUrl(downloadData: DownloadData) {
        // Reported only when tracing is enabled and a trace sink is configured.
        if (config?.isTrace == true) {
            config?.trace?.let {
                it.track("/feature/core/download_error_url") {
                    put("url", downloadData.url)
                    put("type", downloadData.type)
                    put("source", downloadData.source)
                    put("parent_file", downloadData.parentFile?.absolutePath ?: "")
                    put("file_name", downloadData?.fileName ?: "")
                    put("priority", downloadData.downloadPriority.name)
                }
            }
        }
    }


    /**
     * 上报内存不足的情况
     * @param availableSize 剩余内存大小
     * @param minSize 最小阈值
     */
    private fun trackLowMemory(availableSize: Long, minSize: Long) {
        if (config?.isTrace == true) {
            config?.trace?.let {
                it.track("/feature/core/download/memory") {
                    put("min_memory_size", minSize.toString())
                    put("available_memory_size", availableSize.toString())
                }
            }
        }
    }


    /**
     * 上报下载任务事件
     * @param task 下载任务
     *
     */
    private fun trackTaskEvent(
        task: OkTask,
        taskStatus: String,
        e: Exception? = null
    ) {
        // Only runs with tracing on. It reads tag slots 1 to 3 as String, so the task must have
        // been built by createDownloadTask, which sets them.
        if (config?.isTrace == true) {


            config?.trace?.let {
                it.track("/feature/core/download") {
                    put("id", task.id.toString())
                    put("url", task.url)
                    // The network type is read when the event happens, from the stored context,
                    // not when the task was created.
                    put("network", NetworkUtil.getNetworkType(context).name)
                    put("task_status", taskStatus)
                    put("task_uuid", task.getTag(1) as String)
                    put("error", e?.message ?: "")

                    put("type", task.getTag(2) as String)
                    put("source", task.getTag(3) as String)
                }
            }
            config?.takeIf { it.debug }?.let {
                LogFacade.warn(
                    TAG,
                    "trackDownloadTask(id=${task.id},url=${task.url},network=${NetworkUtil.getNetworkType(context).name}," +
                            "task_status=${taskStatus},task_uuid=${task.getTag(1) as String}," +
                            "error=${e?.message ?: ""},type=${task.getTag(2) as String}, source=${task.getTag(3) as String})"
                )
            }
        }
    }


    /** How many downloads may run at once; okdownload reads it when it next dispatches. */
    fun setThreadCount(count: Int) {
        DownloadDispatcher.setMaxParallelRunningCount(count)
    }

    /**
     * Runs once: the first call builds the okdownload singleton and sets initialized, and every
     * later call returns at once.
     */
    private fun initInstance(context: Context) {
        if (initialized) {
            return
        }
        val dispatcher = PriorityDownloadDispatcher()
        config?.takeIf { it.debug }
            ?.let { LogFacade.info(TAG, "initInstance :: limitSpeed=${config?.maxSpeed}") }
        // On Wi-Fi the limit is -1. Otherwise it is the configured maxSpeed, or 1024 when config
        // or maxSpeed is null.
        val maxSpeed = if (NetworkUtil.isWifi(context)) -1 else config?.maxSpeed ?: 1024
        config?.takeIf { it.debug }?.let { LogFacade.info(TAG, "initInstance :: maxSpeed=$maxSpeed") }
        val limitedSpeed = DownloadSpeedLimitConnection.Factory()
        // The limit is split over the dispatcher's parallel slots with integer division; for
        // example, 1024 with a maxParallelCount of 4 passes 256. The Wi-Fi check happens only
        // here, so a later network change does not alter the limit.
        limitedSpeed.setup(context, (maxSpeed / dispatcher.maxParallelCount))
        val okDownloadBuilder =
            DownloadCore.Builder(context).downloadDispatcher(dispatcher).connectionFactory(limitedSpeed)
        // Installs the dispatcher and connection factory that isBusy, addHighPriorityUrl and
        // removeHighPriorityUrl later cast back to their concrete types.
        DownloadCore.setSingletonInstance(okDownloadBuilder.build())
        initialized = true
        // 将okdownload的日志回调出去进行统一的日志管理
        LogUtil.setLogger(LoggerAdapter())

    }


    /**
     * Forwards okdownload's internal logs to LogFacade only when config.debug is set, and uses TAG
     * when the tag is null.
     */
    class LoggerAdapter : LogUtil.Logger {
        override fun d(tag: String?, msg: String?) {
            config?.takeIf { it.debug }?.let { LogFacade.debug(tag ?: TAG, msg) }
        }

        override fun w(tag: String?, msg: String?) {
            config?.takeIf { it.debug }?.let { LogFacade.warn(tag ?: TAG, msg) }
        }

        override fun i(tag: String?, msg: String?) {
            config?.takeIf { it.debug }?.let { LogFacade.info(tag ?: TAG, msg) }
        }

        override fun e(tag: String?, msg: String?, e: Exception?) {
            config?.takeIf { it.debug }?.let { LogFacade.error(tag ?: TAG, msg) }
        }
    }


    /**
     * Turns each okdownload callback into a new DownloadTask snapshot for the wrapped listener,
     * with the status name StatusUtil reports at that moment.
     */
    private class TaskListener(private val listener: DownloadListener) : TaskListenerAdapter() {

        /**
         * Per-block progress goes to the listener's onConnected with the block index, the current
         * offset and the total length.
         */
        override fun onBlockProgress(
            task: OkTask,
            blockIndex: Int,
            currentOffset: Long,
            totalLength: Long
        ) {
            listener.onConnected(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag
                ), blockIndex, currentOffset, totalLength
            )
        }


        override fun onBlockStart(
            task: OkTask,
            blockIndex: Int,
            contentLength: Long
        ) {
            // The adapter's default is called inside a catch-all, so an exception there does not
            // propagate back to okdownload.
            try {
                super.onBlockStart(task, blockIndex, contentLength)
            } catch (e: Exception) {
            }
        }


        override fun onProgress(
            task: OkTask,
            currentOffset: Long,
            totalLength: Long
        ) {
            listener.onProgress(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag
                ), currentOffset, totalLength
            )
        }


        override fun onConnected(
            task: OkTask,
            blockCount: Int,
            responseContentLength: Int,
            responseHeaderFields: MutableMap<String?, MutableList<String?>?>
        ) {
            // Uses the same guarded delegation as onBlockStart; the listener is not told about the
            // connection here.
            try {
                super.onConnected(task, blockCount, responseContentLength, responseHeaderFields)
            } catch (e: Exception) {
            }
        }


        override fun onResumeFailed(
            task: OkTask,
            cause: ResumeFailedCause
        ) {
            // Resume failure is passed to the listener with okdownload's cause unchanged.
            listener.onResumeFailed(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag
                ), cause
            )
        }


        override fun onRestoreFailed(
            task: OkTask,
            info: TaskInfo,
            cause: ResumeFailedCause
        ) {
            // Guarded like onBlockStart; restore failures do not reach the listener.
            try {
                super.onRestoreFailed(task, info, cause)
            } catch (e: Exception) {
            }
        }


        override fun onCancelled(task: OkTask) {
            // Cancellation is only forwarded; no trace event is recorded here.
            listener.onCanceled(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag
                )
            )
        }


        override fun onCompleted(task: OkTask) {
            config?.takeIf { it.debug }?.let {
                LogFacade.info(
                    TAG,
                    "completed(task=$task)"
                )
            }
            // Completion is delivered through listener.onRetry. The extra argument is true only
            // when tag slot 1024 holds the string "busy", a slot that createDownloadTask does not
            // set.
            listener.onRetry(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag,
                    task.getTag(1024) == "busy"
                )
            )
            // Traces first, then drops the URL from the high-priority list so the list does not
            // keep URLs of finished tasks.
            trackTaskEvent(task, "completed")
            removeHighPriorityUrl(task.url)
        }


        override fun onError(task: OkTask, e: Exception) {
            config?.takeIf { it.debug }?.let {
                LogFacade.info(
                    TAG,
                    "error(task=$task, e=$e)"
                )
            }
            listener.onError(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag
                ), e
            )
            // Same cleanup as onCompleted: the error is traced with its message and the URL leaves
            // the high-priority list.
            trackTaskEvent(task, "error", e)
            removeHighPriorityUrl(task.url)
        }



        override fun onStarted(task: OkTask) {
            listener.onTaskStart(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag
                )
            )
            // The start is traced with no error.
            trackTaskEvent(task, "start")
        }



        override fun onWarning(task: OkTask, cause: EndCause) {
            config?.takeIf { it.debug }?.let {
                LogFacade.info(
                    TAG,
                    "warn(task=$task, cause=$cause)"
                )
            }
            // okdownload's warning end reaches the listener as onTaskEnd. The cause is only logged
            // in debug mode, and there is no trace or high-priority cleanup.
            listener.onTaskEnd(
                DownloadTask(
                    task.id,
                    task.url,
                    task.parentFile,
                    task.file,
                    task.filename,
                    StatusUtil.getStatus(task).name,
                    task.tag
                )
            )
        }

    }


}
