/*
 * Looks up gift effect resources in two ways. Remote URLs and image links come from the list that
 * GiftFilesManageSystem returns. Local files are found by building paths under that system's
 * per-gift directory and passing each one through getExistingFilePath. initialize must run first,
 * because it configures GiftFilesManageSystem and stores the Context whose files directory is used
 * to resolve relative paths. Downloads are handed to GiftFilesManageSystem.requestGiftFile. The
 * local path getters return an empty string, not null, when nothing usable exists.
 */
package gift.res

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import app.effect2.EffectLogger
import app.log4.LogFacade
import app.util2.FilePathUtils
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.effect.file.bean.GiftResBean
import com.obrovan.core.effect.file.manage.GiftFilesManageSystem
import download.manager.DownloadManager
import resource.EffectResourceConfig
import resource.ResourceFlag
import resource.ResourceInfo
import resource.ResourceList
import text.isNullOrEmpty
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference

/**
 * A repository that provides access to gift resources in a storage.
 */
object GiftResRepository : GiftResDownloader {
    @JvmField
    val TAG = GiftResRepository::class.java.simpleName
    /**
     * Held weakly so this singleton does not keep the Context alive; set by initialize and read by
     * getExistingFilePath.
     */
    @JvmField
    var contextRef: WeakReference<Context>? = null

    /**
     * Initializes the gift resource repository with the given config.
     */
    fun initialize(context: Context, config: EffectResourceConfig) {
        EffectLogger.logger.info(TAG, "initialize :: config = $config")
        DownloadManager.setThreadCount(1)
        GiftFilesManageSystem.initialize(config)
        contextRef = WeakReference(context)
    }

    /**
     * 查询指定礼物是否存在(展示)
     * @param id 礼物 id
     *
     * @return true : 存在; false : 不存在
     */
    fun isGiftAvailable(id: String?): Boolean {
        // The list is fetched on every call and the first entry whose non-empty id equals the
        // argument decides, so a null or empty id never matches.
        val giftResList: List<GiftResBean>? = GiftFilesManageSystem.getGiftResUrl()
        val result: GiftResBean? = giftResList?.firstOrNull { giftResBean ->
            !giftResBean.id.isNullOrEmpty() && id == giftResBean.id
        }
        // Only a matching entry whose isNoConfig equals false counts as available; no match also
        // gives false.
        return result != null && result.isNoConfig == false
    }

    /**
     * 查询指定礼物是否存在本地资源
     * @param id 礼物 id
     *
     * @return false : 不存在; true : 已存在（不包含 face_reg 里的资源）
     */
    fun hasLocalRes(id: String?): Boolean {
        if (id == null) return false
        // Only two fixed names in the gift's directory are checked, e.g. id 12 gives
        // gift_id_12.svga and gift_id_12.mp4; yyeva.mp4 and face_reg files are not considered.
        val svgaFilePath = getExistingFilePath(GiftFilesManageSystem.getGiftFileLocal(id) + "/gift_id_" + id + ".svga")
        val mp4FilePath = getExistingFilePath(GiftFilesManageSystem.getGiftFileLocal(id) + "/gift_id_" + id + ".mp4")
        LogFacade.info(TAG, " id = $id " + "  svgaFilePath = $svgaFilePath " + " mp4FilePath = $mp4FilePath")
        return svgaFilePath.isNotEmpty() || mp4FilePath.isNotEmpty()
    }

    /**
     * 下载指定 id 的资源
     * @param id 礼物 id
     * @param flag 下载类型
     * @param listener 下载回调
     */
    override fun downloadSingleEffectRes(
        id: String?,
        flag: ResourceFlag?,
        listener: ((Boolean, String, String) -> Unit)?,
    ) = id?.let {
        // The adapter turns the possibly-null callback values into non-null ones: anything but
        // true becomes false, and a null path or message becomes an empty string. A null id sends
        // no request and returns Unit.
        GiftFilesManageSystem.requestGiftFile(it, flag, listener?.let { l -> { ok, path, msg -> l(ok == true, path ?: "", msg ?: "") } })
    } ?: Unit

    /**
     * 获取 svga 资源下载链接
     * @param id 礼物 id
     */
    fun getSvgaUrl(id: String?): String? = findResUrl(id, "svga")

    /**
     * 获取 yyeva 资源下载链接
     * @param id 礼物 id
     */
    fun getYyevaUrl(id: String?): String? = findResUrl(id, "yyeva")

    /**
     * 获取 mp4 资源下载链接
     * @param id 礼物 id
     */
    fun getMp4Url(id: String?): String? = findResUrl(id, "mp4")

    /**
     * 查询 svga、yyeva 或 mp4 资源下载链接
     * @param id 礼物 id
     * @param type 资源类型 [svga / yyeva / mp4]
     *
     */
    fun findResUrl(id: String?, type: String): String? {
        // Uses the same lookup as isGiftAvailable. The chosen field is returned only if it
        // contains "http", so a relative or empty value gives null, as does an unknown type such
        // as "png".
        val giftResList: List<GiftResBean>? = GiftFilesManageSystem.getGiftResUrl()
        val filterResult: GiftResBean? = giftResList?.firstOrNull { giftResBean ->
            !giftResBean.id.isNullOrEmpty() && id == giftResBean.id
        }
        var resUrl: String? = null
        if (type == "svga") {
            if (filterResult?.svga?.contains("http") == true) {
                resUrl =  filterResult?.svga
            }
        } else if (type == "mp4") {
            if (filterResult?.mp4?.contains("http") == true) {
                resUrl = filterResult?.mp4
            }
        } else if (type == "yyeva") {
            if (filterResult?.yyeva?.contains("http") == true) {
                resUrl = filterResult?.yyeva
            }
        }
        return  resUrl
    }


    /**
     * 检测指定 id 的资源是否可用
     * mp4 或者 svga 二选一
     */
    fun hasResources(id: String?): Boolean = getYyevaUrl(id) != null || getMp4Url(id) != null || getSvgaUrl(id) != null

    /**
     * Resolves a bare file name to a local path, logging which search strategy found it and how
     * long the search took in milliseconds.
     */
    fun queryResPathByName(name: String?): String {
        val start = SystemClock.elapsedRealtime()
        var filePath = ""
        var searchStrategy = ""
        if (name != null && !TextUtils.isEmpty(name)) {
            val rootDir = GiftFilesManageSystem.getGiftDir()
            // Names with these prefixes are searched only in the directory named by their first
            // number, e.g. gift_id_123.svga searches <root>/123.
            if (name.startsWith("gift_id_") || name.startsWith("music_")) {
                searchStrategy = "BY_ID"
                filePath = findFileInDir(name, FilePathUtils.join(rootDir.absolutePath, extractNumber(name)))
            } else {
                // search the fixed gift directories, then the whole root dir if nothing was found
                val fixedGifts = listOf(332, 417, 440, 486, 540, 543, 553, 561, 567, 658, 671, 766, 485,480,630)
                // Every fixed directory is searched and a later hit overwrites an earlier one, so
                // the last listed directory with a match wins.
                fixedGifts.forEach { giftId ->
                    val path = findFileInDir(name, FilePathUtils.join(rootDir.absolutePath, giftId.toString()))
                    if (path.isNotBlank()) {
                        filePath = path
                    }
                }
                searchStrategy = "BY_FIXED_GIFTS"
                // The whole gift root is walked only when no fixed directory held the name, which
                // is the slowest path.
                if (filePath.isBlank()) {
                    filePath = findFileInDir(name, rootDir.absolutePath)
                    searchStrategy = "BY_ALL_FILES"
                }
            }
            val cost = SystemClock.elapsedRealtime() - start
            val isExist = filePath.isNotBlank() && File(filePath).exists()
            EffectLogger.logger.verbose(TAG, "queryResPathByName :: name = $name, strategy = $searchStrategy, cost = $cost path = ($isExist)$filePath")
            // The result still goes through getExistingFilePath, so a found but zero-length file
            // yields an empty string.
            return getExistingFilePath(filePath)
        }
        // A null or empty name returns an empty string without any search.
        return ""
    }

    /**
     * Walks the directory tree and returns the path of the last file with the given name, or an empty string.
     */
    fun findFileInDir(name: String, path: String): String {
        val dir = File(path)
        if (dir.exists() && dir.isDirectory) {
            // walkTopDown also yields directories, so a directory with that name can match too.
            // lastOrNull reads the whole tree even after an early match.
            return dir.walkTopDown().lastOrNull { it.name == name }?.absolutePath ?: ""
        }
        return ""
    }

    fun getGiftImage( id: String): String {
        // Gives an empty string both when no entry matches and when the matching entry has no
        // image.
        val filterResult: GiftResBean? = GiftFilesManageSystem.getGiftResUrl()?.firstOrNull { giftResBean ->
            !giftResBean.id.isNullOrEmpty() && giftResBean.id == id
        }
        return filterResult?.image?: ""
    }

    fun getGiftImages(ids: List<String>): List<Pair<String, String>>{
        val result = mutableListOf<Pair<String, String>>()
        // The list is fetched again for each id. An empty requested id never matches. The output
        // keeps the input order and any duplicate ids.
        ids.forEach { id ->
            val filterResult: GiftResBean? = GiftFilesManageSystem.getGiftResUrl()?.firstOrNull { giftResBean ->
                !id.isNullOrEmpty() && id == giftResBean.id
            }
            result.add(Pair(id, filterResult?.image?: ""))
        }
        return result
    }

    /**
     * 获取本地 svga 资源文件
     * @param id 礼物 id
     */
    fun getSvgaResPath(id: String?): String {
        if (TextUtils.isEmpty(id)) return ""
        // id is non-empty here, so the let always runs and the path is <gift
        // dir>/gift_id_<id>.svga.
        val path = id?.let { GiftFilesManageSystem.getGiftFileLocal(it) } + "/gift_id_" + id + ".svga"
        EffectLogger.logger.verbose(TAG, "getSvgaRes :: id = $id, path = $path")
        return getExistingFilePath(path)
    }

    /**
     * 获取本地 mp4 资源文件
     * @param id 礼物 id
     */
    fun getMp4ResPath(id: String?): String {
        if (TextUtils.isEmpty(id)) return ""
        val path = id?.let { GiftFilesManageSystem.getGiftFileLocal(it) } + "/gift_id_" + id + ".mp4"
        return getExistingFilePath(path)
    }

    /**
     * 获取本地 yyeva 资源文件
     * @param id 礼物 id
     */
    fun getYyevaResPath(id: String?): String {
        if (TextUtils.isEmpty(id)) return ""
        // Unlike the other getters, the file name carries no id: each gift keeps its yyeva.mp4 in
        // its own directory.
        val path = id?.let { GiftFilesManageSystem.getGiftFileLocal(it) } + "/yyeva.mp4"
        return getExistingFilePath(path)
    }

    /**
     * 获取本地 face_reg 资源文件
     * @param id 礼物 id
     * @param regNameSuffix 文件名后缀
     */
    fun getFaceRegPath(id: String?, regNameSuffix:String?): String {
        if (TextUtils.isEmpty(id)) return ""
        // A null suffix appends nothing, e.g. id 7 with suffix _face.json gives
        // gift_id_7_face.json.
        val path = id?.let { GiftFilesManageSystem.getGiftFileLocal(it) } + "/gift_id_" + id + (regNameSuffix ?: "")
        EffectLogger.logger.verbose(TAG, "getFaceRegs :: id = $id, path = $path")
        return getExistingFilePath(path)
    }

    /**
     * 获取本地音乐资源文件
     * @param id 礼物 id
     */
    fun getMusicResPath(id: String?): String {
        if (TextUtils.isEmpty(id)) return ""
        // Music files use the music_ prefix, e.g. id 5 gives music_5.mp3.
        val path = id?.let { GiftFilesManageSystem.getGiftFileLocal(it) } + "/music_" + id + ".mp3"
        return getExistingFilePath(path)
    }

    /**
     * 获取本地其它本地资源文件
     * @param id 礼物 id
     */
    fun getImgResPath(id: String?): String {
        if (TextUtils.isEmpty(id)) return ""
        // Extensions are tried in this order and the first existing non-empty file is returned, so
        // a png wins over a webp with the same id.
        val imgSuffix = listOf("png", "webp", "jpg")
        imgSuffix.forEach {
            val path = id?.let { resId -> GiftFilesManageSystem.getGiftFileLocal(resId) } + "/gift_id_" + id + "." + it
            EffectLogger.logger.verbose(TAG, "getImgRes :: id = $id, path = $path")
            val result = getExistingFilePath(path)
            if (!result.isNullOrEmpty()) return result
        }
        return ""
    }

    /**
     * 获取本地 web 文件
     * @param id 礼物 id
     */
    fun getWebResPath(id: String?): String {
        if (TextUtils.isEmpty(id)) return ""
        val webPath = id?.let { GiftFilesManageSystem.getGiftFileLocal(it) } + "/gift_id_" + id + ".html"
        EffectLogger.logger.verbose(TAG, "getWebRes :: id = $id, path = $webPath")
        return getExistingFilePath(webPath)
    }


    /**
     * When name is given, it becomes the file name and its first number replaces resId as the
     * directory, e.g. avatar_9.svga looks in the directory for 9. Otherwise
     * avatar_gift_id_<resId>.svga is used.
     */
    fun getAvatarResPath(name: String?, resId: String): String {
        var resId = resId
        if (!TextUtils.isEmpty(name)) {
            resId = extractNumber(name ?: "")
        }
        val fileName: String = if (!TextUtils.isEmpty(name)) name ?: "" else "avatar_gift_id_" + resId + ".svga"
        val path = GiftFilesManageSystem.getGiftFileLocal(resId) + "/" + fileName
        EffectLogger.logger.verbose(TAG, "getAvatarRes :: name = $name, path = $path")
        return getExistingFilePath(path)
    }

    /**
     * Returns the first run of digits in the given string after removing dots, or an empty string.
     */
    fun extractNumber(str: String): String  {
        val regex = Regex("\\d+")
        // Dots are removed before matching, so digits on both sides of a dot join into one run:
        // "1.5" gives "15", and "gift_id_12.mp4" gives "12".
        val sr = str.replace(".", "")
        val match = regex.findAll(sr).firstOrNull()
        return match?.value?: ""
    }

    /**
     * Resolves the path against the app files dir if needed and returns it when the file exists and is not empty,
     * otherwise an empty string.
     */
    fun getExistingFilePath(filePath: String): String {
        LogFacade.debug(TAG, "isFileExists :: filePath = $filePath")
        if (TextUtils.isEmpty(filePath)) {
            return ""
        }
        val filesDirPath = contextRef?.get()?.filesDir?.absolutePath ?: ""
        // A path that does not already start with the files directory is treated as relative to it
        // and prefixed with that directory.
        val fullPath = if (!filePath.startsWith(filesDirPath)) filesDirPath + File.separator + filePath else filePath
        val file = File(fullPath)
        // Zero-length files count as missing, so an empty file created for a download is not
        // reported as present.
        return if (file.exists() && file.length() > 0L) fullPath else ""
    }

    fun getGiftResPath(id: String?): String {
        if (TextUtils.isEmpty(id)) {
            return ""
        }
        // 优先使用mp4资源
        val mp4FilePath = getMp4ResPath(id)
        val pngFilePath = getImgResPath(id)
        // Both lookups always run. The mp4 path is returned when it exists, otherwise the image
        // path, which may also be empty.
        return if (mp4FilePath.isNullOrEmpty()) {
            pngFilePath
        } else {
            mp4FilePath
        }
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped. content is set only after a
     * full read, so an IOException, including a missing file, returns an empty string.
     */
    fun readTextFile(path: String): String {
        val file = File(path)
        var content = ""
        try {
            val streamReader = InputStreamReader(FileInputStream(file))
            // use closes the BufferedReader, which also closes the wrapped reader and stream.
            BufferedReader(streamReader).use { bufferedReader ->
            var readText = ""
            val stringBuilder = StringBuilder()
            while (true) {
                bufferedReader.readLine()?.let {
                    readText = it
                } ?: break
                stringBuilder.append("$readText")
            }
            content = stringBuilder.toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return content
    }

    /**
     * Picks exactly one item from info.json in the gift's directory. It filters by type and path
     * prefix when both are given, by type alone, or by path prefix alone; with neither given, it
     * takes the item named yyeva.
     */
    fun getResFromInfoJson(id: String?, resName: String?, type: String?): ResourceInfo? {
        if (TextUtils.isEmpty(id)) {
            return null
        }
        val dirPath = id?.let { GiftFilesManageSystem.getGiftFileLocal(it) }
        if (TextUtils.isEmpty(dirPath)) return null

        val dir = File(dirPath, "info.json")
        // A missing info.json, or one that is a directory, gives null.
        if (!dir.exists() || dir.isDirectory) return null
        val infoJson = readTextFile(dir.absolutePath)
        val resources = JsonUtil.fromJson(infoJson, ResourceList::class.java)
        // A parse result with no items list returns null before any filtering.
        val items = resources?.items?: return null
        val filterResources = mutableListOf<ResourceList.ResourceItem>()
        if (!TextUtils.isEmpty(resName) && !TextUtils.isEmpty(type)) {
            items.forEach { item ->
                if (type == item.name && item.path?.startsWith(resName!!) == true) {
                    filterResources.add(item)
                }
            }
        } else if (!TextUtils.isEmpty(type) && TextUtils.isEmpty(resName)) {
            items.forEach { item ->
                if (type == item.name) {
                    filterResources.add(item)
                }
            }
        } else if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(resName)) {
            items.forEach { item ->
                if (item.path?.startsWith(resName!!) == true) {
                    filterResources.add(item)
                }
            }
        } else {
            items.forEach { item ->
                if (item.name == "yyeva") {
                    filterResources.add(item)
                }
            }
        }

        // Zero or several matches both give null, e.g. two yyeva items in info.json.
        if (filterResources.size != 1) return null

        val lastPath = filterResources[0].path
        val lastType = filterResources[0].name ?: ""
        if (TextUtils.isEmpty(lastPath) || TextUtils.isEmpty(lastType)) return null
        // The item path is appended to the directory path without adding a separator.
        return ResourceInfo(lastType, dirPath + lastPath)
    }

    fun getResFromFile(id: String?, resName: String?, animType: String?): ResourceInfo? {
        if (id == null || TextUtils.isEmpty(id)) return null
        val intId = id.toIntOrNull()
        // Only positive integer ids pass, e.g. "0", "-3" and "12a" all return null.
        if (intId == null || intId <= 0) return null
        val dirPath = id?.let { GiftFilesManageSystem.getGiftFileLocal(id) }
        if (TextUtils.isEmpty(dirPath)) return null
        if (TextUtils.isEmpty(resName)) return null
        // Any animType other than svga, null included, looks for an mp4 file.
        val filePath = if (animType == "svga") "$dirPath/$resName.svga" else "$dirPath/$resName.mp4"
        val svgaFile = File(filePath)
        // Only existence is checked, so unlike getExistingFilePath an empty file is accepted and
        // the path is not resolved against the files directory.
        if (!svgaFile.exists()) return null
        // A null animType is reported as mp4, matching the mp4 file that was checked.
        return ResourceInfo(animType ?: "mp4", filePath)
    }
}
