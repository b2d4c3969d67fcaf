/*
 * Gathers diagnostics: the current process name, read once from /proc and then cached; the main
 * thread's stack, either as plain text or with its first app-level frame picked out; the process
 * memory info; and a trimmed stack of whoever calls getStack.
 */
package com.obrovan.apm.core.tools.base.utils

import android.os.Debug
import android.os.Looper
import android.text.TextUtils
import apm.Analytics
import com.obrovan.apm.core.config.ApmConfig
import java.io.FileInputStream
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.math.min

object CommonUtils {

    private val TAG = CommonUtils::class.java.simpleName
    private val config: ApmConfig = Analytics.config

    /**
     * Set by getCurrentProcessName; a null result is not kept, so a failed read is tried again on
     * the next call.
     */
    private var processName: String? = null

    private fun getCurrentProcessNameInternal(): String? {
        var reader: FileInputStream? = null
        return try {
            reader = FileInputStream("/proc/self/cmdline")
            val buffer = ByteArray(256)
            var len = 0
            var b: Int
            // The loop stops at the first zero byte, which ends argv[0] in cmdline, at end of
            // stream (-1), or at 256 bytes. For "com.app:remote\0…" it returns "com.app:remote".
            while (reader.read().also { b = it } > 0 && len < buffer.size) {
                buffer[len++] = b.toByte()
            }
            if (len > 0) String(buffer, 0, len, charset("UTF-8")) else null
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        } finally {
            try {
                reader?.close()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * 获取当前进程名
     *
     * @return 当前进程名
     */
    fun getCurrentProcessName(): String? {
        if (processName == null) {
            processName = getCurrentProcessNameInternal()
        }
        return processName
    }

    /**
     * 获取主线程堆栈
     */
    fun getMainStack(): String {
        val sb = StringBuilder()
        val curThread = Looper.getMainLooper().thread
        val stack = curThread.stackTrace
        for (i in stack) {
            sb.append(i.toString() + "\n")
        }
        return sb.toString()
    }

    /**
     * Returns the first frame whose class is outside the android., com.android. and java.
     * packages, as "Class#method", alongside the full stack. For frames android.os.Looper.loop
     * then com.foo.Bar.run, it returns "com.foo.Bar#run". The first value stays "" when every
     * frame belongs to the framework.
     */
    fun getMainStackInfo(): Pair<String, String>? {
        val sb = StringBuilder()
        val mainThread = Looper.getMainLooper().thread

        val stack = mainThread.stackTrace
        if (stack == null) {
            return null
        }
        var targetStack:String = ""
        stack.forEach {
            val className = it.className
            if (!className.startsWith("android.")
                && !className.startsWith("com.android.")
                && !className.startsWith("java.")
                && targetStack.isEmpty()) {
                val target = "${it.className}#${it.methodName}"
                targetStack = target
            }

            sb.append(it.toString() + "\n")
        }

        return Pair(targetStack, sb.toString())
    }

    /**
     * Fills a new MemoryInfo with the current process's figures.
     */
    fun getMemoryInfo(): Debug.MemoryInfo {
        return Debug.MemoryInfo().apply {
            Debug.getMemoryInfo(this)
        }
    }

    fun getStack(): String {
        var strH = ""
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        val throwable = Throwable()
        throwable.printStackTrace(pw)
        strH = sw.toString()
        var afterS = ""
        if (!TextUtils.isEmpty(strH)) {
            val regrex = "\n\tat"
            // Splitting the printed trace on "\n\tat" gives piece 0 as the "java.lang.Throwable"
            // header and piece 1 as getStack itself.
            val matchers = Regex(regrex).split(strH, 0)
            val strs = matchers.toTypedArray()
            val sb = StringBuilder()
            val length = min(14, strs.size)
            // Pieces 0 to 3 are skipped and at most ten are kept (indices 4 to 13), each followed
            // by the separator. With fewer than five pieces the result is "".
            for (i in 4 until length) {
                sb.append(strs[i]).append("\n\tat")
            }
            afterS = sb.toString()
        }
        return afterS
    }
}
