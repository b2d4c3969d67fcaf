/*
 * Works out the current process name and compares it with the package name to tell whether code
 * runs in the app's main process. On Android P and later the name comes from
 * Application.getProcessName; earlier versions read the first line of this process's /proc cmdline
 * file.
 */
package apm.core

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

internal object ProcessUtils {

    private val TAG = ProcessUtils::class.java.simpleName

    fun getProcessName2(): String {
        var processName = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
        } else {
            var file: BufferedReader? = null
            try {
                file = BufferedReader(FileReader("/proc/" + Process.myPid() + "/" + "cmdline"))
                processName = file.readLine()
                if (!processName.isBlank()) {
                    // Trailing NUL padding from cmdline counts as at or below ' ', so it is
                    // stripped together with whitespace.
                    processName = processName.trim { it <= ' ' }
                }
            } catch (throwable: Throwable) {
                // On any failure the name stays empty, which isMainProcess treats as not the main
                // process.
                throwable.printStackTrace()
            } finally {
                try {
                    file?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return processName
    }

    fun isMainProcess(context: Context): Boolean {
        var processName = ProcessUtils.getProcessName2()
        if (Analytics.config.debug)
            AnalyticsLogger.get()
                .d(TAG, "isMainProcess :: processName = $processName")
        return if (!processName.isBlank()) {
            processName == context.packageName
        } else {
            false
        }
    }

}
