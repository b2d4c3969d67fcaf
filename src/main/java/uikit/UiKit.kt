/*
 * Singleton holding the kit's mutable configuration, a lazily built media preview launcher and a
 * tagged logger. It also installs global default header and footer creators on SmartRefreshLayout.
 * configure runs the caller's lambda on the shared config in place, then passes that same object
 * to initialize. initialize registers the refresh defaults only when the context is non-null. The
 * creators keep the RefreshLayoutConfig given at registration, so later edits to its fields reach
 * views built afterwards. Assigning a new object to config.refreshLayoutConfig has no effect until
 * setRefreshLayout runs again.
 */
package uikit

import android.content.Context
import app.log4.LogFacade
import app.log4.Logger
import com.obrovan.core.uikit.view.UiKitClassicsRefreshFooter
import com.obrovan.core.uikit.view.UiKitClassicsRefreshHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import media.editor.MediaPreviewLauncher
import media.editor.MediaPreviewLauncherImpl

object UiKit {
    val TAG: String = UiKit::class.java.simpleName
    val logger: Logger = LogFacade.forTag("core:uikit")

    var config: Config = Config()

    /**
     * The default lazy mode is synchronized, so the launcher is built once, on the first read of
     * engine or facade, even across threads.
     */
    private val engineLazy: Lazy<MediaPreviewLauncherImpl> = lazy { MediaPreviewLauncherImpl() }

    val engine: MediaPreviewLauncherImpl
        get() = engineLazy.value

    /**
     * Returns the same instance as engine, typed as the interface.
     */
    val facade: MediaPreviewLauncher
        get() = engine

    /**
     * init mutates the existing config rather than replacing it, so settings from repeated calls
     * accumulate.
     */
    fun configure(context: Context?, init: Config.() -> Unit) {
        init(config)
        initialize(context, config)
    }

    fun initialize(context: Context?, config: Config) {
        logger.info(TAG, "initialize :: context = $context, config = $config")

        // With a null context only the log line runs and no refresh defaults are registered.
        if (context != null) {
            setRefreshLayout(config.refreshLayoutConfig)
        }
    }

    // ========= region @SmartRefreshLayout

    /**
     * @see com.scwang.smartrefresh.layout.SmartRefreshLayout
     */
    fun setRefreshLayout(config: RefreshLayoutConfig) {
        logger.debug(TAG, "setRefreshLayout :: ")
        // This static default replaces any earlier creator for every SmartRefreshLayout created
        // afterwards, and the RefreshLayout argument is ignored.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, _: RefreshLayout ->
            val header = UiKitClassicsRefreshHeader(context)
            // Header and footer share finishSvgaRes, and null names are passed through unchanged.
            header.setAssetNames(config.headerSvgaRes, config.finishSvgaRes)
            header
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, _: RefreshLayout ->
            val footer = UiKitClassicsRefreshFooter(context)
            footer.setAssetNames(config.footerSvgaRes, config.finishSvgaRes)
            footer
        }
    }

    // ========= region @Data

    data class Config(
            var debug: Boolean = false,
            var contentLoadingRes: String? = null,
            var refreshLayoutConfig: RefreshLayoutConfig = RefreshLayoutConfig(),
            var svgaIntervalPlayEnable: Boolean = false,
            var svgaIntervalTime: Long = 2000L,
            var mp4ViewOptRenderEnable: Int = 1,
            var isDynamicResWreathDisable: Boolean = false
    ) {

    }

    data class RefreshLayoutConfig(
            var headerSvgaRes: String? = null,
            var footerSvgaRes: String? = null,
            var finishSvgaRes: String? = null
    ) {

    }
}

/** The package logger in the call form `getLogger()`. */
fun getLogger(): Logger = UiKit.logger
