/*
 * Builds ExoPlayer MediaSources for a URL, choosing by content type among RTMP, HTTP(S) .flv and
 * other progressive streams. HTTP sources read through the video cache when caching is requested
 * and a cache is available. One process-wide instance from obtain holds the application context
 * and user agent. createMediaSource2 records the latest URL and listener, which getVideoInfo and
 * the FLV extractor's error callback read later; clearListener drops that listener.
 */
package player

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.obrovan.base.player.common.VideoInfo
import config.AppContextHolder
import config.CacheConfig
import config.LoggerProvider
import app.media.extractor.CustomExtractorsFactory
import app.player2.PlayerListener
import video.preload.VideoCacheManager
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The constructor is private, so instances come only from obtain.
 */
class VideoPlayerSource private constructor(context: Context) {
    private var context: Context? = null
    private var userAgent: String? = null
    private var sourceUri: String? = null

    /**
     * A weak reference lets this long-lived singleton hold the listener without keeping it from
     * being collected.
     */
    private var listener: WeakReference<PlayerListener> = WeakReference(null)

    companion object {
        // These share one Int space with the values Util.inferContentType returns, since
        // getContentType returns either, so they must stay distinct from those.
        private const val TYPE_RTMP = 14
        private const val TYPE_FLV = 15
        private val TAG: String = VideoPlayerSource::class.java.simpleName
        @Volatile
        private var instance: VideoPlayerSource? = null
        // Double-checked locking on a volatile field creates the instance once; the context given
        // to any later call is ignored.
        fun obtain(context: Context): VideoPlayerSource? {
            if (instance == null) {
                synchronized(VideoPlayerSource::class.java) {
                    if (instance == null) {
                        instance = VideoPlayerSource(context)
                    }
                }
            }
            return instance
        }
    }

    private fun getRuntimeConfig(): CacheConfig {
        return AppContextHolder.getCacheConfig()
    }

    /**
     * Only the application context is kept, so the singleton never holds an Activity.
     */
    init {
        this.context = context.applicationContext
        this.userAgent = Util.getUserAgent(
            context,
            context.applicationInfo.name
        )
    }

    @SuppressLint("WrongConstant")
    fun createDataSourceFactory(
        useCache: Boolean,
        headers: Map<String, String?>?
    ): DataSource.Factory {
        // Caching applies only when there is a context and VideoCacheManager returns a cache;
        // otherwise it falls back to the plain HTTP factory. FLAG_IGNORE_CACHE_ON_ERROR makes a
        // cache read error fall through to the network rather than fail playback.
        if (useCache) {
            val cache = if (context != null) VideoCacheManager.getVideoCache2(context!!) else null
            if (cache != null) {
                return CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(createHttpDataSourceFactory(context, headers))
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
            return createHttpDataSourceFactory(context, headers)
        } else {
            return createHttpDataSourceFactory(context, headers)
        }
    }

    /**
     * Cross-protocol redirects allow hops between http and https. Wrapping in
     * DefaultDataSourceFactory lets non-HTTP URIs such as local files still be read, with HTTP
     * going to this factory.
     */
    fun createHttpDataSourceFactory(
        context: Context?,
        headers: Map<String, String?>?
    ): DataSource.Factory {
        val factory = DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            .setAllowCrossProtocolRedirects(true)

        if (headers != null && headers.isNotEmpty()) {
            // Each call replaces the previous request properties, so all headers are set at once
            factory.setDefaultRequestProperties(headers)
        }
        return DefaultDataSourceFactory(context!!, factory)
    }

    /**
     * The URL and listener are stored before building, and on the singleton, so an earlier FLV
     * source that later reports an error uses whichever listener and URL the latest call set.
     */
    fun createMediaSource2(
        sourceUri: String,
        headers: Map<String, String>?,
        useCache: Boolean,
        listener: PlayerListener?
    ): MediaSource? {
        this.sourceUri = sourceUri
        this.listener = WeakReference(listener)
        val mediaItem = MediaItem.fromUri(Uri.parse(sourceUri))

        return when (getContentType(sourceUri)) {
            TYPE_RTMP -> {
                // RTMP ignores both the headers and the cache.
                ProgressiveMediaSource.Factory(RtmpDataSourceFactory(null)).createMediaSource(mediaItem)
            }

            TYPE_FLV -> {
                // When the runtime cache config is enabled, extractor error messages are forwarded
                // to the current listener along with the current video info.
                val extractorsFactory: ExtractorsFactory = if (getRuntimeConfig().isEnabled) {
                    CustomExtractorsFactory { message ->
                        this.listener.get()?.onError(getVideoInfo(), message)
                    }
                } else {
                    DefaultExtractorsFactory()
                }

                ProgressiveMediaSource.Factory(
                    createDataSourceFactory(useCache, headers),
                    extractorsFactory
                )
                    .createMediaSource(mediaItem)
            }

            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(
                    createDataSourceFactory(
                        useCache,
                        headers
                    )
                )
                    .createMediaSource(mediaItem)
            }

            else -> {
                null
            }
        }
    }

    /**
     * A new VideoInfo is built on each call from the last URL passed to createMediaSource2, which
     * is null if none was given.
     */
    fun getVideoInfo(): VideoInfo {
        return VideoInfo().apply {
            url = sourceUri
            playerScene = VideoInfo.Scene.EXO.value
            LoggerProvider.logger.v(TAG, "getVideoInfo :: info = $this")
        }
    }

    fun getContentType(uri: String): Int {
        val lowerInvariantUri = uri.lowercase(Locale.getDefault())
        if (lowerInvariantUri.startsWith("rtmp:")) {
            return TYPE_RTMP
        } else if (
            (lowerInvariantUri.startsWith("http:")
                    || lowerInvariantUri.startsWith("https:"))
            && lowerInvariantUri.endsWith(".flv")
        ) {
            return TYPE_FLV
        } else {
            return Util.inferContentType(lowerInvariantUri)
        }
    }

    /**
     * Only the referent is cleared: FLV error callbacks then report to nobody until
     * createMediaSource2 sets a new listener.
     */
    fun clearListener() {
        listener.clear()
    }
}
