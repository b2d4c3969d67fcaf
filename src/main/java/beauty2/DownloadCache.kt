/*
 * Resolves local file paths for downloadable resources from a folder and either an explicit file
 * name or the last segment of the url, and fetches the missing ones through the download engine.
 * downloadFiles checks each url against the disk and against an in-memory url-to-path map, reports
 * files already stored at once, records the target path for new ones and enqueues them together.
 * The listener then clears the map entry when a task errors, is canceled or reaches onRetry. Urls
 * ending in .zip are extracted beside the archive by unzipFile, which deletes the archive
 * afterwards. Each outcome is sent to the analytics tracker through trackResult.
 */
package beauty2

import android.content.Context
import app.analytics.Analytics
import app.concurrent.ThreadUtils
import app.download.DownloadData
import app.download.DownloadListenerAdapter
import app.download.DownloadManager
import app.download.DownloadTask
import app.util2.FilePathUtils
import com.obrovan.base.download.TaskCategoryPriority
import com.obrovan.base.util.utils.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipFile
import text.isNullOrEmpty

object DownloadCache {

    private val TAG = DownloadCache::class.java.simpleName

    // url -> downloadFile
    private val cache = ConcurrentHashMap<String, String>()
    private val tempCache = HashMap<String, String>()

    @JvmStatic
    fun getFileNameFromUrl(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return null
        }
        // Strip the query part, then keep the last path segment
        val fileName = if (url!!.contains("?")) {
            val femaleEncPath = url.substring(0, url.indexOf("?"))
            femaleEncPath.substring(femaleEncPath.lastIndexOf("/") + 1)
        } else {
            url.substring(url.lastIndexOf("/") + 1)
        }
        app.media3.logger.i(TAG, "getFileNameFromUrl :: name = $fileName")
        return fileName
    }

    @JvmStatic
    fun getFileAbsPath(folderPath: String?, fileName: String?, url: String?): String? {

        // An explicit file name wins, and the name is derived from the url only when that name is
        // null or empty. If both are empty, or the url ends in a slash, the result is null.
        val currentFileName = if (fileName.isNullOrEmpty()) {
            getFileNameFromUrl(url)
        } else {
            fileName
        }
        app.media3.logger.i(TAG, "getFileAbsPath :: folderPath = $folderPath, name = $currentFileName")

        return if (folderPath.isNullOrEmpty() || currentFileName.isNullOrEmpty()) {
            null
        } else {
            FilePathUtils.joinPath(folderPath, currentFileName)
        }
    }

    /**
     * Builds the File object and, if it is not yet on disk, creates its missing parent
     * directories, printing and swallowing any exception. The file itself is never created here,
     * so callers still have to check exists(). Returns null only for a null or empty path.
     */
    @JvmStatic
    fun createFile(fileAbsPath: String?): File? {
        if (fileAbsPath.isNullOrEmpty()) {
            return null
        }

        val file = File(fileAbsPath ?: "")
        if (!file.exists()) {
            try {
                val parentFile = file.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return file
    }

    @JvmStatic
    fun checkCacheExists(folderPath: String?, fileName: String?, url: String?): Boolean {
        return checkFileCache(getFileAbsPath(folderPath, fileName, url))
    }

    @JvmStatic
    fun checkFileCache(fileAbsPath: String?): Boolean {
        app.media3.logger.i(TAG, "checkFileCache :: fileAbsPath = $fileAbsPath")
        if (fileAbsPath.isNullOrEmpty()) {
            return false
        }
        val file = createFile(fileAbsPath)
        if (file == null) {
            return false
        }
        app.media3.logger.i(TAG, "checkFileCache :: file exists = ${file.exists()}, length = ${file.length()}, absolutePath = ${file.absolutePath}")
        // A zero-length file counts as not cached, so an empty file is fetched again rather than
        // reused.
        return file.exists() && file.length() > 0L
    }

    /**
     * Checks the archive and target folder first, reporting those failures through the callback
     * before anything is handed off. The extraction then runs in the block given to
     * ThreadUtils.execute, which invokes the callback with the result. An empty outputDir falls
     * back to the archive's own folder. A zero-length archive is deleted at once, and every path
     * through the extraction block, success or failure, deletes the archive as well.
     */
    @JvmStatic
    fun unzipFile(zipFile: File, outputDir: String?, callback: ((isSuccess: Boolean, msg: String?) -> Unit)?) {
        app.media3.logger.i(TAG, "unzipFile :: outputDir = $outputDir")
        if (!zipFile.exists()) {
            callback?.invoke(false, "zip file not exists")
            return
        }
        if (zipFile.length() <= 0) {
            callback?.invoke(false, "zip file length zero")
            try {
                zipFile.delete()
            } catch (e: Exception) {
            }
            return
        }

        val dir = if (outputDir.isNullOrEmpty()) {
            zipFile.parent
        } else {
            outputDir
        }
        app.media3.logger.i(TAG, "unzipFile :: parentPath = $dir")
        if (dir.isNullOrEmpty()) {
            callback?.invoke(false, "path is null")
            return
        }
        ThreadUtils.execute {
            app.media3.logger.i(TAG, "unzipFile :: -------------start------------- parentPath = $dir")
            // createFile only makes the parents of dir, so the folder itself has to be created on
            // the next line.
            val dirFile = createFile(dir)
            if (dirFile != null && !dirFile.exists()) {
                dirFile.mkdirs()
            }
            val zf = try {
                ZipFile(zipFile)// Zip 输入流数据类
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.invoke(false, e.message)
                zipFile.delete()
                return@execute
            }
            val ze = zf.entries()// 获取文件 实体
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                // The canonical form resolves .. segments and symbolic links, so the prefix test
                // below compares real locations.
                val dirCanonicalPath = File(dir ?: "").canonicalPath
                while (ze.hasMoreElements()) {
                    val element = ze.nextElement()
                    // 判断当前是文件还是文件夹
                    if (!element.isDirectory) {
                        inputStream = zf.getInputStream(element)
                        val strPath = FilePathUtils.joinPath(dir, element.name).toByteArray().toString(Charset.forName("utf-8"))// 生成路径
                        val file = File(strPath)
                        // An entry whose resolved path is not under the target folder, such as a
                        // name starting with ../, raises an IOException. That ends the whole
                        // extraction in the catch below with a failure callback, and files written
                        // for earlier entries stay on disk. Appending the separator keeps a
                        // sibling folder such as out2 from passing as out.
                        if (!file.canonicalPath.startsWith(dirCanonicalPath + File.separator)) {
                            throw IOException("zip entry is outside of target dir: ${element.name}")
                        }
                        if (!file.exists()) {
                            val parentFile = file.parentFile
                            if (parentFile == null || !(parentFile.exists())) {
                                if (parentFile != null) parentFile.mkdirs()
                            }
                            file.createNewFile()
                        }
                        // 打开文件输出流
                        outputStream = FileOutputStream(file)
                        val buffer = ByteArray(2048)// 每次读取2048 byte
                        // Copies in 2048-byte chunks until read returns zero or -1, then closes
                        // both streams for this entry. The finally block closes the last pair
                        // again, which covers an exception thrown in the middle of a copy.
                        while (true) {
                            val size = inputStream!!.read(buffer)
                            if (size > 0)
                                outputStream!!.write(buffer, 0, size)
                            else {
                                inputStream!!.close()
                                outputStream!!.close()
                                break
                            }
                        }
                    }
                }
                app.media3.logger.i(TAG, "unzipFile :: -------------end------------- parentPath = $dir")
                callback?.invoke(true, "")
            } catch (e: Exception) {
                e.printStackTrace()
                app.media3.logger.i(TAG, "unzipFile :: -------------exception------------- parentPath = $dir")
                callback?.invoke(false, e.message)
            } finally {
                inputStream?.close()
                outputStream?.close()

                zf.close()

                zipFile.delete()
            }
        }
    }

    /**
     * Uses the same path resolution as checkCacheExists and returns a File whose parent folder now
     * exists even when the file itself does not.
     */
    @JvmStatic
    fun getFile(folderPath: String?, fileName: String?, url: String?): File? {
        val fileAbsPath = getFileAbsPath(folderPath, fileName, url)
        return createFile(fileAbsPath)
    }

    /**
     * The lists are matched to urls by index, and a list shorter than urls, or holding null at an
     * index, gives null for that url. The callback can fire many times, with the url as its second
     * argument: once for each url already on disk, and later for each task the listener handles.
     * Synchronizing on the object stops two callers from both finding a url missing from cache and
     * enqueuing it twice.
     */
    @Synchronized
    @JvmStatic
    fun downloadFiles(urls: List<String>?, folderPaths: List<String>?, fileNames: List<String>?, type: List<String?>? = null, callback: ((Boolean, String?, String?) -> Unit)? = null) {
        app.media3.logger.i(TAG, "downloadFilesWithQueue :: urls size = ${urls?.size}")
        if (urls.isNullOrEmpty()) {
            callback?.invoke(false, null, null)
            return
        }
        // The request is rejected only when folders, names and types are all missing. With types
        // alone, each url resolves to a null folder, so getFile returns null and the url is
        // silently skipped.
        if (folderPaths.isNullOrEmpty() && fileNames.isNullOrEmpty()) {
            if (type.isNullOrEmpty()) {
                callback?.invoke(false, null, null)
                return
            }
        }

        val downloadDataList = mutableListOf<DownloadData>()

        for (i in urls.indices) {
            val url = urls[i]
            app.media3.logger.i(TAG, "downloadFilesWithQueue :: url = $url")
            // A url already in cache has a download in flight from an earlier call, so it is
            // neither reported nor enqueued again.
            if (url.isNullOrEmpty() || cache.containsKey(url)) {
                continue
            } else {
                val folderPath = if (!folderPaths.isNullOrEmpty() && folderPaths.getOrNull(i) != null) {
                    folderPaths[i]
                } else {
                    null
                }
                val fileName = if (!fileNames.isNullOrEmpty() && fileNames.getOrNull(i) != null) {
                    fileNames[i]
                } else {
                    null
                }
                val fileType = if (!type.isNullOrEmpty()) {
                    type.getOrNull(i)
                } else {
                    null
                }
                app.media3.logger.i(TAG, "downloadFilesWithQueue :: folderPath = $folderPath, fileName = $fileName, resType = $fileType")
                val exists = checkCacheExists(folderPath, fileName, url)
                if (!exists) {
                    val file = getFile(folderPath, fileName, url)
                    if (file != null) {
                        app.media3.logger.i(TAG, "downloadFilesWithQueue :: absolutePath = ${file.absolutePath}")
                        downloadDataList.add(
                            DownloadData(
                                url = url,
                                parentFile = file.parentFile,
                                fileName = file.name,
                                downloadPriority = TaskCategoryPriority.APP_LOAD_RES,
                                type = fileType ?: "",
                                source = "ProcessorManager"
                            )
                        )
                        // The path is recorded before the task is enqueued, so every listener
                        // callback can find it by url.
                        cache[url] = file.absolutePath
                    }
                } else {
                    // Files already on disk are reported to the caller as a success right away,
                    // but the analytics event records success false with the message "file has
                    // cache".
                    val file = getFile(folderPath, fileName, url)
                    callback?.invoke(true, url, file?.absolutePath)
                    trackResult(false, url, file, "file has cache")
                }
            }
        }
        app.media3.logger.i(TAG, "downloadFilesWithQueue :: downloadDataList size = ${downloadDataList.size}")
        // All new urls go to the engine in one enqueueAll call. When nothing needs fetching, only
        // an analytics event is sent.
        if (downloadDataList.isNotEmpty()) {
            ThreadUtils.execute {
                DownloadManager.engine.enqueueAll(
                    downloadDataList,
                    object : DownloadListenerAdapter() {
                        override fun onError(task: DownloadTask, e: Exception) {
                            super.onError(task, e)
                            val taskUrl = task.url
                            // Only urls still in cache are handled here, so the partial file is
                            // deleted and the caller is told once. The entry is then removed so a
                            // later downloadFiles call can request the url again.
                            if (cache.containsKey(taskUrl)) {
                                FileUtil.deleteFile(cache[taskUrl])
                                callback?.invoke(false, taskUrl, null)
                                cache.remove(taskUrl)
                            }
                            app.media3.logger.i(TAG, "downloadFilesWithQueue :: ****************error**************** url = $taskUrl")
                            trackResult(false, taskUrl, null, "download error: ${task.taskStatus}, exception: ${e.message}")
                        }

                        override fun onCanceled(task: DownloadTask) {
                            super.onCanceled(task)
                            val taskUrl = task.url
                            if (cache.containsKey(taskUrl)) {
                                FileUtil.deleteFile(cache[taskUrl])
                                callback?.invoke(false, taskUrl, null)
                                cache.remove(taskUrl)
                            }
                            app.media3.logger.i(TAG, "downloadFilesWithQueue :: ****************canceled**************** url = $taskUrl")
                            trackResult(false, taskUrl, null, "download canceled")
                        }

                        override fun onTaskStart(task: DownloadTask) {
                            super.onTaskStart(task)
                            app.media3.logger.i(TAG, "downloadFilesWithQueue :: +++++++++++++++start+++++++++++++++ url = ${task.url}")
                        }

                        // For a tracked url this reports the stored path to the caller as a
                        // success. A .zip url is then extracted into its own folder, and its map
                        // entry is removed only when extraction finishes, while any other url is
                        // removed at once.
                        override fun onRetry(task: DownloadTask) {
                            super.onRetry(task)
                            val taskUrl = task.url
                            if (cache.containsKey(taskUrl)) {
                                val fileAbsPath = cache[taskUrl]
                                callback?.invoke(true, taskUrl, fileAbsPath)
                                if (taskUrl.endsWith(".zip")) {// 如果文件 url 是压缩文件，则执行解压操作
                                    val zipFile = createFile(fileAbsPath)
                                    if (zipFile != null) {
                                        unzipFile(zipFile, zipFile.parent) { isSuccess, msg ->
                                            cache.remove(taskUrl)
                                            trackResult(isSuccess, taskUrl, zipFile, msg)
                                        }
                                    }
                                } else {
                                    cache.remove(taskUrl)
                                    trackResult(true, taskUrl, createFile(fileAbsPath), null)
                                }
                            }
                            app.media3.logger.i(TAG, "downloadFilesWithQueue :: +++++++++++++++end+++++++++++++++ url = $taskUrl")
                        }
                    }
                )
            }
        } else {
            trackResult(false, msg = "need download urls-list is empty")
        }
    }

    /**
     * Sends one analytics event per outcome. Missing values are sent as empty strings, except
     * file_length, which becomes the text "null" when no file is given.
     */
    private fun trackResult(isSuccess: Boolean, url: String? = null, file: File? = null, msg: String? = null) {
        Analytics.getInstance().track("/base/media/processor/download") {
            this["scene"] = TAG
            this["success"] = "$isSuccess"
            this["url"] = url ?: ""
            this["absolute_path"] = file?.absolutePath ?: ""
            this["file_length"] = "${file?.length()}"
            this["msg"] = msg ?: ""
        }
    }

    /**
     * Only builds the path; the folder is not created here.
     */
    @JvmStatic
    fun getServiceDir(context: Context, service: String): File {
        // <app_sanbox>/files/service/<service>
        return File(context.filesDir, "service/$service")
    }

    /**
     * Builds the path under getServiceDir without creating the file or its folder.
     */
    @JvmStatic
    fun getLogFile(context: Context, service: String): File {
        // <app_sanbox>/files/service/<service>/log
        return File(getServiceDir(context, service), "log")
    }
}
