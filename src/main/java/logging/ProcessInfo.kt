/*
 * Works out the current process name and whether it is the app's main process, caching both after
 * the first successful initialization. The getters and the object's init block call initialize.
 * initialize reads the name from Application.getProcessName on API 28 and above, or from
 * /proc/<pid>/cmdline below that, then compares it with the package name of the LogSwitch context.
 * initialize is synchronized, and the volatile flag lets the getters skip it once set.
 */
package logging

import android.app.Application
import android.os.Build
import app.log4.LogSwitch
import app.log4.LoggerFactory
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 当前进程信息，首次访问时初始化。
 */
object ProcessInfo {

    @Volatile
    private var initialized = false

    private var mainProcess = false

    private val tag = ProcessInfo::class.java.simpleName

    private var currentProcessName = ""

    /**
     * 进程名
     */
    val processName: String
        get() {
            if (!initialized) {
                initialize()
            }
            return currentProcessName
        }

    private fun readProcessName(): String? {
        var name: String? = ""
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName()
        } else {
            var reader: BufferedReader? = null
            try {
                val pid = android.os.Process.myPid()
                reader = BufferedReader(FileReader("/proc/" + pid + "/cmdline"))
                // Leading and trailing characters at or below space, such as NUL padding in
                // cmdline, are trimmed; a blank line is kept as read.
                name = reader.readLine().run { if (isNotBlank()) trim { it <= ' ' } else this }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return name
    }

    /**
     * 是否为主进程
     */
    val isMainProcess: Boolean
        get() {
            if (!initialized) {
                initialize()
            }
            return mainProcess
        }

    // 默认初始化
    init {
        initialize()
    }

    /**
     * 初始化
     */
    @Synchronized
    fun initialize() {
        LoggerFactory.logger().i(tag, "initialized()")

        // 已初始化
        if (initialized) {
            LoggerFactory.logger().d(tag, "initialize :: already initialized, skipped")
            return
        }

        // 进程名称
        currentProcessName = readProcessName() ?: ""
        LoggerFactory.logger().d(tag, "initialize :: processName = $currentProcessName")
        // When the name is blank, or the context below is null, initialized stays false and the
        // next getter access tries again.
        if (currentProcessName.isNotBlank()) {
            // 检查是否为主进程
            mainProcess = LogSwitch.context()?.let { context ->
                context.packageName == currentProcessName
            } ?: return // context 为 null，直接返回
            LoggerFactory.logger().d(tag, "initialize :: isMainProcess = $mainProcess")

            // 完成初始化
            initialized = true
        }
    }
}
