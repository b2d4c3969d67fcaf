/*
 * Preloads the first part of videos into one shared ExoPlayer disk cache. The cache and a
 * cache-backed data source factory are built once, when the object is first used. preloadVideos
 * then cancels writers for URLs that are no longer wanted, skips URLs already cached or in flight,
 * and queues one CacheWriter per new URL on a single background thread.
 */
package video.preload

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import config.AppContextHolder
import config.CacheConfig
import config.LoggerProvider
import video.cache.ExoVideoCachePath
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object VideoCacheManager {
    private val cacheSettings: CacheConfig = AppContextHolder.getCacheConfig()
    /**
     * Maps each in-flight URL to its writer. Entries leave on reaching the target, on failure or
     * on cancellation, and while present they stop the URL from being queued again.
     */
    private val activeWriters = ConcurrentHashMap<String, CacheWriter>()
    /**
     * One thread, so preloads run one after another in the order they were queued.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val tag: String = VideoCacheManager::class.java.simpleName

    private var cacheDirPath: String? = null
    /**
     * Stays null if no context existed at init, and in that case preloadVideos queues nothing.
     */
    private var cacheFactory: CacheDataSource.Factory? = null

    private var cache: Cache? = null

    private fun onPreloadProgress(
        url: String,
        requestLength: Long,
        bytesCached: Long,
        newBytesCached: Long
    ) {
        // Example: with the 1,024,000-byte range, 512,000 bytes cached gives 50, and the full
        // range gives 100.
        val downloadPercentage = (bytesCached * 100 / requestLength).toInt()
        if (downloadPercentage >= 100) { // 达到预加载目标
            LoggerProvider.logger.d(
                tag,
                "preloadVideos :: requestLength : $requestLength, $url: $downloadPercentage%"
            )
            // After removal, isUrlCached finds the URL instead, so later calls still skip it.
            activeWriters.remove(url)  // 从活动的预加载中移除
        }
    }

    private fun runPreload(cacheWriter: CacheWriter, url: String) {
        try {
            cacheWriter.cache()
        } catch (e: Exception) {
            e.printStackTrace()
            // The two-argument remove drops the entry only if it still maps to this writer, which
            // leaves a newer writer for the same URL in place.
            activeWriters.remove(url, cacheWriter)
        }
    }

    /**
     * Example: with active writers for a and b and topUrls [b, c], a is cancelled and dropped
     * while b is kept. The map's entry iterator supports remove during the loop.
     */
    fun cancelPreloadsExcept(topUrls: List<String>) {
        val iterator = activeWriters.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val url = entry.key
            val writer = entry.value
            if (!topUrls.contains(url)) {
                writer?.cancel()
                iterator.remove()
            }
        }
    }

    fun getVideoCache(context: Context): Cache? {
        // SimpleCache allows one instance per folder, so it is built once, normally from init, and
        // then reused.
        if (cache == null) {
            // 创建 SimpleCache 实例
            cache = SimpleCache(
                File(getCacheDirectory(context)),
                LeastRecentlyUsedCacheEvictor(cacheSettings.maxSize),
                ExoDatabaseProvider(context)
            )
        }
        LoggerProvider.logger.i(tag, ":: getVideoCache() cache=$cache")
        return cache
    }

    /**
     * 获取缓存根目录
     */
    private fun getCacheDirectory(context: Context?): String? {
        // Computed once. A trimmed configured path wins, a null or blank one falls back to the app
        // cache dir, and ExoVideoCachePath's suffix is appended in both cases.
        if (cacheDirPath == null) {
            var dir: String? = null
            val path = cacheSettings.path
            if (path != null) {
                dir = path.trim()
            }
            if (TextUtils.isEmpty(dir)) {
                dir = context?.cacheDir?.absolutePath
            }
            // 设置缓存目录
            cacheDirPath = dir + ExoVideoCachePath.getCachePath()
        }
        LoggerProvider.logger.i(tag, ":: getCacheDirectory() cacheDir=$cacheDirPath")
        return cacheDirPath
    }

    fun isUrlCached(videoUrl: String): Boolean {
        // Any cached byte counts, so a partly preloaded URL is treated as cached. With no cache
        // this is 0, so the result is false.
        val cacheBytes = cache?.getCachedBytes(videoUrl, 0, Long.MAX_VALUE) ?: 0L
        LoggerProvider.logger.d(
            tag,
            "isUrlCached :: cacheBytes = $cacheBytes, videoUrl = $videoUrl"
        )
        return cacheBytes > 0
    }

    fun preloadVideos(videoUrls: List<String>) {
        // Runs before the loop so that writers for URLs missing from this list stop and leave
        // activeWriters.
        cancelPreloadsExcept(videoUrls)
        for (url in videoUrls) {
            val isUrlCached = isUrlCached(url)
            val isContainsKey = activeWriters.containsKey(url)
            LoggerProvider.logger.d(
                tag,
                "preloadVideos :: isCached = $isUrlCached, isContainsKey = $isContainsKey, url = $url"
            )
            if (isUrlCached || isContainsKey) {
                continue
            }
            val uri = Uri.parse(url)
            // DataSpec用来描述URL对应的视频的指定范围的数据。
            // 第三个参数表示资源加载到多少就不再加载，这里对应的是1MB
            val dataSpec = DataSpec(uri, 0, 1024000)
            // 创建 CacheWriter 来填充缓存
            val cacheDataSource = cacheFactory?.createDataSource()
            if (cacheDataSource != null) {
                val progressListener = CacheWriter.ProgressListener { requestLength, bytesCached, newBytesCached ->
                    onPreloadProgress(
                        url,
                        requestLength,
                        bytesCached,
                        newBytesCached
                    )
                }
                val cacheWriter = CacheWriter(cacheDataSource, dataSpec, null, progressListener)
                // Stored before queueing, so a repeat call sees the URL as in flight even before
                // the write starts.
                activeWriters.put(url, cacheWriter)
                // 在后台线程中执行缓存操作
                executor.execute { runPreload(cacheWriter, url) }
            }
        }
    }

    /**
     * Runs on first access to the object and needs AppContextHolder's context at that moment.
     * Redirects between http and https are followed, and FLAG_IGNORE_CACHE_ON_ERROR reads from
     * upstream when the cache fails.
     */
    init {
        val context = AppContextHolder.getContext()
        context?.let {
            val simpleCache =
                getVideoCache(it)
            if (simpleCache != null) {
                cacheFactory = CacheDataSource.Factory()
                    .setCache(simpleCache)
                    .setUpstreamDataSourceFactory(
                        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
                    )
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
        }

    }


}
