/*
 * Keeps a process-wide set of processor factories, asks them in turn for a processor of a
 * requested class, and remembers the last one handed out through a weak reference. init stores the
 * context weakly, applies the caller's block to the shared Config and then starts downloads for
 * the configured URLs. Factories must be registered before createProcessor is called, because it
 * throws when none of them produces anything.
 */
package app.media2

import android.content.Context
import beauty2.DownloadCache
import app.loader.ExternalLibraryLoader
import app.media3.MediaProcessorFactory
import app.processor.VideoProcessor
import java.lang.ref.WeakReference

/**
 * 渲染处理器工厂
 */
object ProcessorRegistry {
    private var appContext: WeakReference<Context>? = null

    private val TAG = javaClass.simpleName

    /**
     * This is a HashSet, so a factory equal to one already registered is ignored, and the order in
     * which createProcessor asks the factories is not defined.
     */
    private val providers: MutableSet<MediaProcessorFactory> = HashSet<MediaProcessorFactory>()

    val processorHolder: Lazy<ExternalLibraryLoader> = lazy { ExternalLibraryLoader() }

    /**
     * 全局配置
     */
    @JvmField
    var config: Config = Config()

    data class Config(
        var debug: Boolean = false,

        var urls: List<String>? = null,
        var folderPaths: List<String>? = null,
        var fileNames: List<String>? = null,
        var resTypes: List<String>? = null,

        var copyAssetsFileNames: List<String>? = null,
        var copyToStorageAbsPaths: List<String>? = null,
        var copiedCacheKeys: List<Pair<String, String>>? = null
    )

    /**
     * Held weakly, so processor returns null once nothing else keeps the last created processor
     * alive.
     */
    private var lastProcessor: WeakReference<VideoProcessor?> = WeakReference<VideoProcessor?>(null)

    @JvmStatic
    fun <T : VideoProcessor> createProcessor(
        type: Class<T>,
        keyFrameExport: String? = null,
        offlineCache: Boolean = false
    ): VideoProcessor? {
        // Returns the first created processor whose class fits type. If none fits, the last
        // non-null one produced is recorded and returned. A null keyFrameExport reaches the
        // factories as an empty string.
        var vp: VideoProcessor? = null

        for (provider in providers) {
            val created = provider.getOrCreate(type as Class<T?>, keyFrameExport ?: "", offlineCache)
            if (created != null) {
                vp = created
                logger.debug(
                    TAG, "createProcessor processor :: "
                            + "isAssignableFrom = " + type.isAssignableFrom(vp.javaClass)
                            + " processor = " + vp + " "
                )
                if (type.isAssignableFrom(vp.javaClass)) {
                    lastProcessor = WeakReference<VideoProcessor?>(vp)
                    return vp
                }
            }
        }

        // Fallback case: if two factories both return processors of other classes, the loop ends
        // and the second one is recorded and returned.
        if (vp != null) {
            lastProcessor = WeakReference<VideoProcessor?>(vp)
        }

        if (vp == null) {
            throw RuntimeException("Provider for " + type + " not found")
        }
        return vp
    }

    /**
     * 预加载资源
     */
    @JvmStatic
    fun preloadResources(
        urls: List<String>?,
        folderPaths: List<String>?,
        fileNames: List<String>?,
        resTypes: List<String>?
    ) {
        // Nothing is downloaded when urls is null or empty; the other lists are passed on as they
        // are, and may be null.
        if (urls != null && !urls.isEmpty()) {
            DownloadCache.downloadFiles(urls, folderPaths, fileNames, resTypes)
        }
    }

    /**
     * 直接获取处理器
     */
    @JvmStatic
    val processor: VideoProcessor?
        get() = lastProcessor.get()

    /**
     * 初始化处理器
     */
    @JvmStatic
    fun init(context: Context, init: Config.() -> Unit = {}) {
        // Config is updated before preloading so that the block can set the URL lists that
        // preloadResources reads next.
        appContext = WeakReference<Context>(context)

        updateConfig(init)

        // 预加载
        preloadResources(
            ProcessorRegistry.config.urls,
            ProcessorRegistry.config.folderPaths,
            ProcessorRegistry.config.fileNames,
            ProcessorRegistry.config.resTypes
        )
    }

    @JvmStatic
    fun registerProvider(provider: MediaProcessorFactory) {
        logger.info(TAG, "registerProcessorProvider :: provider = " + provider)
        providers.add(provider)
    }

    @JvmStatic
    fun setConfig(config: Config) {
        this.config = config
    }

    fun updateConfig(init: Config.() -> Unit) {
        // apply changes the current Config instance in place, so any holder of the old reference
        // sees the new values; setConfig then stores that same object.
        val newConfig: Config = config.apply { init.invoke(this) }
        setConfig(newConfig)
    }
}
