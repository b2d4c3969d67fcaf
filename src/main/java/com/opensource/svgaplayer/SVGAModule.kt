/*
 * Holds the process-wide state of the SVGA player: a config, a shared thread pool, an engine and a
 * request manager retriever. initialize must run first. It applies the config's debug flag to
 * logging, builds the engine from the context, registers this object for memory callbacks and then
 * creates the retriever. Each with overload reads the retriever and returns a request manager for
 * the given context, activity, fragment or view. Before initialization it logs an error and
 * returns null instead. The low-memory and trim callbacks clear or trim the engine's memory cache
 * and bitmap pool on the shared executor.
 */
package com.opensource.svgaplayer

import android.app.Activity
import android.app.Fragment
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.load.RequestManager
import com.opensource.svgaplayer.load.RequestManagerRetriever
import com.opensource.svgaplayer.load.SvgaBuilder
import com.opensource.svgaplayer.load.SvgaEngine
import com.opensource.svgaplayer.load.SvgaExecutor
import com.opensource.svgaplayer.load.download.DefaultFileDownloader
import com.opensource.svgaplayer.load.download.IFileDownloader
import com.opensource.svgaplayer.trace.DefaultTrace
import com.opensource.svgaplayer.trace.ISvgaTrace
import com.opensource.svgaplayer.utils.log.LogUtils
import com.opensource.svgaplayer.utils.log.SVGALogger
import java.util.concurrent.ThreadPoolExecutor

object SVGAModule : ComponentCallbacks2 {

    private val TAG = SVGAModule::class.java.simpleName

    /**
     * 缓存与生命周期管理
     */
    private var requestManagerRetriever: RequestManagerRetriever? = null

    /**
     * 默认执行线程池
     */
    internal val executor: ThreadPoolExecutor = SvgaExecutor.newExecutor()

    /**
     * 配置文件
     */
    internal var config: Config = Config()

    /**
     * 全局引擎
     */
    internal var engine: SvgaEngine? = null


    /**
     * 初始化SVGAModule
     */
    @JvmStatic
    fun initialize(context: Context, config: Config? = null) {
        LogUtils.info(TAG, "initialize:: ")
        config?.let {
            // A null config keeps the config already held, so a later call without one does not
            // reset earlier settings.
            this.config = it
        }
        SVGALogger.setLogEnabled(this.config.debug)
        this.engine = SvgaBuilder.createEngine(context)
        context.registerComponentCallbacks(this@SVGAModule)
        // The retriever is set last, so with() keeps returning null until the engine is built and
        // the callbacks are registered.
        this.requestManagerRetriever = RequestManagerRetriever(context)
    }

    fun initialize(
        context: Context,
        init: (Config) -> Unit
    ) {
        LogUtils.info(TAG, "initialize:: ")
        // The lambda edits the Config currently held in place, and that same object is then passed
        // on and assigned back to the field.
        init.invoke(this.config)
        initialize(context, config)
    }


    /**
     * 获取请求引擎
     */
    fun with(context: Context): RequestManager? {
        // Reading the field into a local lets the null check and the get call see the same value.
        val retriever = requestManagerRetriever
        if (retriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return retriever.get(context)
    }

    /**
     * 获取请求引擎
     */

    fun with(activity: Activity): RequestManager? {
        val retriever = requestManagerRetriever
        if (retriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return retriever.get(activity)
    }

    /**
     * 获取请求引擎
     */
    fun with(activity: FragmentActivity): RequestManager? {
        val retriever = requestManagerRetriever
        if (retriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return retriever.get(activity)
    }

    /**
     * 获取请求引擎
     */
    fun with(view: View?): RequestManager? {
        val retriever = requestManagerRetriever
        if (retriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return retriever.get(view)
    }

    /**
     * 获取请求引擎
     */
    fun with(fragment: Fragment): RequestManager? {
        val retriever = requestManagerRetriever
        if (retriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return retriever.get(fragment)
    }

    /**
     * 获取请求引擎
     */
    fun with(fragment: androidx.fragment.app.Fragment): RequestManager? {
        val retriever = requestManagerRetriever
        if (retriever == null) {
            LogUtils.error(TAG, "with:: SVGAModule 没有调用initialize 初始化")
            return null
        }
        return retriever.get(fragment)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {
        LogUtils.info(TAG, "onLowMemory:: 低内存清理")
        // The clearing runs on the shared pool rather than the calling thread. Before initialize,
        // engine is null and nothing is cleared.
        executor.execute {
            engine?.memoryCache?.clearMemory()
            engine?.bitmapPool?.clearMemory()
        }
    }

    override fun onTrimMemory(level: Int) {
        LogUtils.info(TAG, "onTrimMemory:: 低内存分级修剪")
        executor.execute {
            engine?.memoryCache?.trimMemory(level)
            engine?.bitmapPool?.trimMemory(level)
        }
    }


    /**
     * The fields are vars, so the lambda form of initialize can change them on the default
     * instance. The size defaults are 20 * 1024 * 1024 = 20,971,520 bytes and 50 * 1024 * 1024 =
     * 52,428,800 bytes.
     */
    data class Config(
        var isEnable: Boolean = true,//是否开启SVG功能
        var animalDebug: Boolean = false,
        var debug: Boolean = false,//是否记录日志
        var fileDownloader: IFileDownloader = DefaultFileDownloader(),//文件下载器
        var isTrace: Boolean = false,//是否开启日志记录
        var trace: ISvgaTrace = DefaultTrace(),//日志记录器
        var memorCacheSize: Int = 20 * 1024 * 1024,// 20M
        var bitmapPoolSize: Int = 50 * 1024 * 1024// 50M
    )

}
