/*
 * Configures the shared WebView layer at startup and keeps WebView data directories usable when
 * more than one process of the app runs. initialize reads the WebView module settings from the
 * runtime config store and passes them, with fixed hosts and device values, into WebViewManager's
 * configuration block. setup, when run in a non-host process on API 28 and up, gives that process
 * its own data directory suffix. It then checks each webview lock file under the app data
 * directory, releasing a lock it can take and recreating one it cannot.
 */
package app.bootstrap

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import app.config3.AppRuntime
import app.core2.ActivityUtils
import app.log4.LogFacade
import app.member.info.MemberInfoManager
import app.module4.AppConfig
import app.util2.AppUtils
import app.webview.WebViewManager
import com.obrovan.base.util.utils.DeviceUtil
import com.melnetia.jalralio.h5.javascript.JalralioJavascriptInterface
import dns.DnsManager
import java.io.File
import java.io.RandomAccessFile

object WebViewInitializer {
    private val TAG = WebViewInitializer::class.java.simpleName

    /**
     * Creates the file only when isDelete is true and the file is absent, so callers pass the
     * result of a prior delete and a failed delete leaves nothing recreated. Any exception is
     * printed and swallowed.
     */
    fun createFileIfNeeded(file: File, isDelete: Boolean) {
        try {
            if (isDelete) {
                if (!file.exists()) {
                    file.createNewFile()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initialize(context: Context) {
        val caps = AppRuntime.store.config
        // Null when the config has no modules or no WebView section; every read below then falls
        // back to an empty list, false or a default value.
        val webViewConfig = caps.modules?.webview_config
        WebViewManager.configure(context) {
            debug = !AppConfig.isRelease()
            sdkName = AppConfig.getSdkName()
            channel = AppConfig.getChannel()
            jsInterfaceName = "Mi"
            host = "Acme-"
            title = AppConfig.getServerHost()
            token = DeviceUtil.getLanguage()
            cacheKey = DeviceUtil.getRegionCode(context)
            userId = MemberInfoManager.getCurrentMember()?.register_nation ?: "MX"

            // 配置额外的javascript方法实现
            extJs = {
                JalralioJavascriptInterface()
            }

            // 配置 URL 规则
            urlRules = WebViewManager.UrlRules2().apply {
                schemaRule = "jalralio"
                systemRules = webViewConfig?.url_rules?.system_rules ?: emptyList()
                // Compared with true, so a missing flag counts as false.
                closeAfterSystemHandled =webViewConfig?.url_rules?.close_after_system_handled == true
                useAllowRules = webViewConfig?.url_rules?.use_allow_rules == true
                allowRules = webViewConfig?.url_rules?.allow_rules ?: emptyList()
                blockRules = webViewConfig?.url_rules?.block_rules ?: emptyList()
            }

            h5HostConfig.prodHost = "h5.app.example"
            h5HostConfig.testHost = "h5-test.app.example"

            // The sensor whitelist is set only when a sensor config exists and its state is true;
            // otherwise WebViewManager keeps its own value.
            webViewConfig?.sensorConfig?.takeIf {
                it.state
            }?.let {
                sensorWhiteList = it.whiteList ?: emptyList()
            }
            webViewUpdateAssist.apply {
                // Defaults to 3 per day when no limit is configured. The config is read again
                // through the store here, and inside showUpdateAssist it is read on each call
                // rather than captured once.
                maxCountPerDay = AppRuntime.store.config.modules?.webview_config?.update_assist?.maxPerDay ?: 3
                // Shows the assist only when the trimmed page path equals one of the configured
                // paths; a null path is compared as an empty string.
                showUpdateAssist = {
                    val configList =
                        AppRuntime.store.config.modules?.webview_config?.update_assist?.pathList ?: emptyList()
                    LogFacade.verbose(TAG, "showUpdateAssist :: configs = ${configList.joinToString()}, path = ${it.path}")
                    configList.contains(it.path?.trim() ?: "")
                }
            }
            securityCheck = DnsManager

            analyticBaseUrl = "https://h5.app.example/webview/page/view/appsmith/shell/index.html"
            analyticBaseHost = "app.example"

            // Enabled only when header_params_on equals 1; an absent or any other value disables
            // it.
            enabled = AppRuntime.store.config.modules?.webview_config?.header_params_on == 1
        }
    }

    /**
     * 设置 WebView 后缀，避免多进程时各个进程之间的冲突
     */
    fun setup(context: Context) {
        //解决webview多进程问题
        setWebViewSuffix2(context)
    }

    /**
     * WebView 多进程问题
     */
    fun setWebViewSuffix2(context: Context) {
        LogFacade.info(TAG, "setWebViewSuffix()")
        // 如果不是主进程，不能初始化，否则报错 Using WebView from more than one process at once with the same data
        if (!AppUtils.isHostPackage(context)) {
            // API 28 以后支持
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // An empty value is logged with the flag set, and the suffix step is then skipped.
                var hostPackage: String = AppUtils.hostPackageName
                if (TextUtils.isEmpty(hostPackage)) {
                    LogFacade.logWithFlag(TAG, "setWebViewSuffix :: current process is empty", true)
                }
                // The suffix is applied only when the app context package name differs from
                // hostPackage.
                if (!TextUtils.isEmpty(hostPackage) && ActivityUtils.getAppContext().getPackageName() != hostPackage) {
                    try {
                        // setDataDirectorySuffix must run before any WebView is created in this
                        // process. The lock check runs only after it returns, and an exception
                        // from either call is logged and swallowed.
                        WebView.setDataDirectorySuffix(hostPackage)
                        tryLockOrRecreateFile(context)
                    } catch (e: java.lang.Exception) {
                        LogFacade.logWithFlag(TAG, "setWebViewSuffix :: exp = " + e.message, true)
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun tryLockOrRecreateFile(context: Context) {
        LogFacade.info(TAG, "tryLockOrRecreateFile:: ")
        // Checks API 28 again, so a direct call on older versions does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val dataFile: File = context.dataDir
            val files = dataFile.listFiles()
            val webviewDirs: MutableList<File> = java.util.ArrayList()
            for (file in files) {
                val dataPath = file.absolutePath
                // Matches on the whole absolute path, so every entry of the data directory whose
                // path contains webview is included, files as well as directories.
                if (dataPath.contains("webview")) {
                    webviewDirs.add(file)
                }
            }
            for (dir in webviewDirs) {
                LogFacade.info(TAG, "tryLockOrRecreateFile:: app_webview_dir = $dir")
                // Only existing lock files are checked; an entry without one is skipped.
                val lockFile = File(dir, "webview_data.lock")
                if (lockFile.exists()) {
                    try {
                        //尝试文件锁
                        RandomAccessFile(lockFile, "rw").use { raf ->
                            val fileLock = raf.channel.tryLock()
                            if (fileLock != null) {
                                fileLock.close()
                                LogFacade.info(TAG, "tryLockOrRecreateFile:: lock success and close")
                            } else {
                                //删除锁文件并重建
                                createFileIfNeeded(lockFile, lockFile.delete())
                                LogFacade.info(TAG, "tryLockOrRecreateFile:: delete and create lock file")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        LogFacade.error(TAG, "tryLockOrRecreateFile:: " + e.message)
                        // If opening or locking fails, the lock file is removed and recreated the
                        // same way; when it no longer exists, deleteState is false and nothing is
                        // created.
                        val deleteState: Boolean = if (lockFile.exists()) {
                            lockFile.delete()
                        } else {
                            false
                        }
                        createFileIfNeeded(lockFile, deleteState)
                        LogFacade.info(TAG, "tryLockOrRecreateFile:: delete and create lock file")
                    }
                }
            }
        }
    }
}
