/*
 * Holds the emoji state for the UI kit in one shared object: local emoji files for a scene,
 * per-scene lists fetched over the network, a key lookup map, and two seven-entry recent-use
 * caches. Scene tabs come from a stored download record. Tabs not yet cached trigger a fetch whose
 * callback fills sceneEmojiMap, so a later call can list them. Recent emojis are written to the
 * secondary store on every save and restored in init when the object is first accessed, preferring
 * full previews over bare keys.
 */
package com.obrovan.core.uikit.emoji

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import api.EmojiService
import app.core2.ActivityUtils
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.uikit.emoji.bean.EmojiCustom
import com.obrovan.core.uikit.emoji.bean.EmojiDownloadRes
import emoji.EmojiSdk
import app.log4.LogFacade
import org.json.JSONArray
import storage.StorageManager
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object UiKitEmojiResManager {

    internal val TAG = UiKitEmojiResManager::class.java.simpleName
    /**
     * EmojiResCallback compares each response's scene_id with this value to decide between
     * updating emojiList and caching in sceneEmojiMap.
     */
    internal var sceneId = "1" // 场景 id
    internal var emojiList: ArrayList<EmojiCustom>? = null // 场景主要表情列表
    internal val EMOTICON_ID = "emoticon_id_"
    internal val EMOTICON_RES_DIR = "emoticon_res"
    internal val EMOTICON_RES_URL = "emoticon_res_url"
    internal val PRE_EMOTICON = "emoticon_res_id_"
    internal var maxRetries = 3
    internal var timeoutMillis = 15000 // 15秒
    val mHandler = Handler(Looper.getMainLooper())
    val downloadExecutor: ExecutorService = Executors.newFixedThreadPool(20)
    internal val sceneEmojiMap = HashMap<String, ArrayList<EmojiCustom>>() // emoji cache map
    val emojiMap = HashMap<String, EmojiCustom>()
    /**
     * Each cache holds at most 7 entries and evicts the least recently used one on overflow.
     */
    private var recentEmojiCache = LruCache<String, EmojiCustom>(7)
    private var recentEmojiKeyCache = LruCache<String, String>(7)

    private val filesDirPath = ActivityUtils.appContext?.filesDir?.absolutePath

    /**
     * Builds <filesDir>/emoticon_res/emoticon_id_<id>; e.g. id 2 gives
     * .../emoticon_res/emoticon_id_2.
     */
    @JvmStatic
    fun getEmoticonDir(emoticonId: String) = "$filesDirPath${File.separator}$EMOTICON_RES_DIR${File.separator}$EMOTICON_ID${emoticonId}"

    // 根据 subTabId 获取当前 tab 的表情
    @JvmStatic
    fun getSceneEmojis(subTabId: String): ArrayList<EmojiCustom>? {
        return sceneEmojiMap[subTabId]
    }

    @JvmStatic
    fun emojiByKey(key: String): EmojiCustom? {
        return emojiMap[key]
    }

    @JvmStatic
    fun formatEmojiTag(key: String?): String {
        return if (TextUtils.isEmpty(key)) {
            ""
        } else {
            "[$key]"
        }
    }

    /**
     * Reads the JSON string stored under key and parses it as EmojiDownloadRes; an empty value or
     * a parse error yields null.
     */
    private fun getDownloadResUrl(key: String): EmojiDownloadRes? {
        val value = StorageManager.getSecondaryStore().getString(key, "")
        return if (!TextUtils.isEmpty(value)) {
            try {
                val type = DownloadResTypeToken().type
                JsonUtil.fromJson(value, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    // 获取已下载过的 emoji 列表
    @JvmStatic
    fun getDownloadedTabs(): ArrayList<EmojiDownloadRes.EmojiTab> {
        val downloadedTabs = ArrayList<EmojiDownloadRes.EmojiTab>()
        val downloadRes = getDownloadResUrl(EMOTICON_RES_URL)
        val resUrlList = downloadRes?.resUrlList
        if (resUrlList.isNullOrEmpty()) {
            return downloadedTabs
        }
        // The current scene is skipped. A tab missing from sceneEmojiMap is fetched in the
        // background and left out of this result, so it appears only on a later call, after the
        // callback has stored it.
        for (e in resUrlList) {
            if (e.id != sceneId) {
                if (sceneEmojiMap.get(e.id) != null) {
                    downloadedTabs.add(e)
                } else {
                    downloadSingleEmoticon(e.id)
                }
            }
        }
        return downloadedTabs
    }

    @JvmStatic
    fun getRecentEmojis(): ArrayList<EmojiCustom> {
        val recentEmojis = ArrayList<EmojiCustom>()
        // snapshot() lists entries from least to most recently used, so inserting each at index 0
        // puts the newest first; e.g. uses A, B, C give [C, B, A].
        recentEmojiCache?.snapshot()?.let {
            for (key in it.keys) {
                it[key]?.let {
                    recentEmojis.add(0, it)
                }
            }
        }
        return recentEmojis
    }

    @JvmStatic
    fun getRecentEmojiKeys(): ArrayList<String> {
        val recentEmojiKeys = ArrayList<String>()
        recentEmojiKeyCache?.snapshot()?.let {
            for (key in it.keys) {
                it[key]?.let {
                    recentEmojiKeys.add(0, it)
                }
            }
        }
        return recentEmojiKeys
    }

    // 加载本地表情
    internal fun loadLocalEmojis(emoticonId: String): ArrayList<EmojiCustom> {
        val emotions = ArrayList<EmojiCustom>()
        val path = getEmoticonDir(emoticonId)
        val directory = File(path)
        // A missing or unreadable directory gives an empty list.
        val files = directory.listFiles() ?: return emotions
        // Sorting by name keeps files that share a key next to each other, which the grouping
        // below relies on.
        files.sortWith(Comparator { file1, file2 ->
            file1.name.compareTo(file2.name)
        })
        var lastKey = ""
        var emoj: EmojiCustom? = null
        for (f in files) {
            val suffix = f.name.substringAfter(".")
            // The key drops the last extension and everything up to the first underscore; e.g.
            // 01_smile.gif and 01_smile.png both give smile and become one EmojiCustom holding
            // both paths.
            val key = f.name.substringBeforeLast(".").substringAfter("_")
            val p = f.path
            // A new key closes the previous emoji, so a key that reappears after a different key
            // starts a second entry.
            if (lastKey != key) {
                emoj?.also {
                    emotions.add(it)
                }
                emoj = EmojiCustom()
                lastKey = key
            }
            if (isGif(suffix)) {
                emoj?.gifPath = p
            }
            if (isPng(suffix)) {
                emoj?.pngPath = p
            }
            emoj?.name = key
            LogFacade.info(
                TAG,
                "loadLocalEmotion emoticon emoticonId = $emoticonId, path = $path, name = $key, suffix = $suffix"
            )
        }
        // The last group has no following key to close it, so it is added here.
        emoj?.also {
            emotions.add(it)
        }
        return emotions
    }

    // 获取本地记录的最近使用过的表情
    fun loadRecentEmojiKeys(): Boolean {
        var hasLocalEmoji = false
        val arrayString = StorageManager.getSecondaryStore().getString("lately_emoji", "")
        EmojiSdk.logger.info(TAG, "init arrayString = $arrayString")
        if (!TextUtils.isEmpty(arrayString)) {
            try {
                val array = JSONArray(arrayString)
                EmojiSdk.logger.info(TAG, "init arrayJson = $array")
                if (array != null && array.length() > 0) {
                    for (j in 0 until array.length()) {
                        // Replaying keys in stored order, oldest first, rebuilds the same recency
                        // order, and only the last 7 remain.
                        recentEmojiKeyCache.put(array.getString(j), array.getString(j))
                    }
                }
                // This is true even for an empty array; only a parse error leaves it false.
                hasLocalEmoji = true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return hasLocalEmoji
    }

    // 获取本地记录的表情预览
    fun loadRecentEmojis(): Boolean {
        var hasLocalEmoji = false
        val materialArrayString = StorageManager.getSecondaryStore().getString("lately_emoji_preview", "")
        EmojiSdk.logger.info(TAG, "getDownloadRes key = lately_emoji_preview value = $materialArrayString")
        if (TextUtils.isEmpty(materialArrayString)) {
            return false
        }
        try {
            val array = JSONArray(materialArrayString)
            for (i in 0 until array.length()) {
                val json = array.getString(i)
                val customName = JsonUtil.fromJson(json, EmojiCustom::class.java)
                if (customName != null) {
                    recentEmojiCache.put(customName.getKey(), customName)
                    // Each preview also seeds the key cache, so both caches agree after a restore.
                    recentEmojiKeyCache.put(customName.getKey(), customName.getKey())
                }
            }
            // A bad element ends the loop and the method returns false, but entries already put
            // stay in the caches.
            hasLocalEmoji = true
        } catch (e: java.lang.Exception) {
        }
        return hasLocalEmoji
    }

    /** True once the recent-emoji record holds its maximum of entries. */
    fun isRecordFull(): Boolean = recentEmojiKeyCache.size() >= recentEmojiKeyCache.maxSize()

    @JvmStatic
    fun saveRecentEmojiKey(key: String?) {
        key?.let {
            // Null or empty keys are ignored and nothing is written.
            if (it.isEmpty()) return
        } ?: return
        // Putting an existing key only moves it to most recent, so duplicates never grow the
        // record.
        recentEmojiKeyCache.put(key, key)
        recentEmojiKeyCache.snapshot()?.also {
            val array = JSONArray()
            // The array is written oldest first, the order loadRecentEmojiKeys replays, so recency
            // survives a restart.
            for (key in it.keys) {
                it?.get(key)?.let { value ->
                    array.put(value)
                }
            }
            StorageManager.getSecondaryStore().putString(
                "lately_emoji",
                array.toString()
            )
        }
    }

    @JvmStatic
    fun saveRecentEmoji(emoji: EmojiCustom) {
        recentEmojiCache?.put(emoji.getKey(), emoji)
        recentEmojiCache?.snapshot()?.also {
            val array = JSONArray()
            for (key in it.keys) {
                // Each emoji is stored as its toString text, which loadRecentEmojis parses back
                // with JsonUtil.
                it[key]?.let { value ->
                    array.put(value.toString())
                }
            }
            StorageManager.getSecondaryStore().putString(
                "lately_emoji_preview",
                array.toString()
            )
        }
    }

    private fun downloadSingleEmoticon(subTabId: String?) {
        if (TextUtils.isEmpty(subTabId)) {
            return
        }
        val service = ApiService.createService(EmojiService::class.java)
        // The endpoint depends on the host app's package name; any other package uses
        // defaultEmojis.
        val call = if (ActivityUtils.appContext.packageName == "com.laifeiyu") {
            service.primaryAppEmojis(subTabId)
        } else if (ActivityUtils.appContext.packageName == "com.tie520") {
            service.secondaryAppEmojis(subTabId)
        } else {
            service.defaultEmojis(subTabId)
        }
        // enqueue returns at once, and EmojiResCallback updates this object's maps when the
        // response arrives.
        call.enqueue(EmojiResCallback())
    }

    /**
     * The extension check ignores case, so GIF and Png also match.
     */
    private fun isGif(name: String) = name.lowercase(Locale.ROOT) == "gif"

    private fun isPng(name: String) = name.lowercase(Locale.ROOT) == "png"

    /**
     * In the shown code, emojiList is set only by EmojiResCallback, once a remote list for the
     * current scene meets non-empty local files.
     */
    @JvmStatic
    fun isEmojiListLoaded() = emojiList != null

    /**
     * This runs on first access to the object; key-only records are read only when no preview
     * record could be restored, since loadRecentEmojis already fills both caches.
     */
    init {
        val loadRemoteLatelyEmoji = loadRecentEmojis()
        EmojiSdk.logger.info(TAG, "init loadRemoteLatelyEmoji = $loadRemoteLatelyEmoji")
        if (!loadRemoteLatelyEmoji) {
            loadRecentEmojiKeys()
        }
    }
}
