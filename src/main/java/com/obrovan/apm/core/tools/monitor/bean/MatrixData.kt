/*
 * Describes one performance issue as a BaseData subclass, with its kind stored as a Type typeName
 * string in type. Its plain fields form the JSON that BaseData.toString builds. The companion
 * builder fills in the function kind and attaches a Function as attrs.
 */
package com.obrovan.apm.core.tools.monitor.bean

import androidx.annotation.Keep
import app.util2.AppUtils
import com.obrovan.apm.core.tools.monitor.base.BaseData

class MatrixData : BaseData() {
    /**
     * Unlike the transient recordTime in BaseData, this field is not transient, so Gson writes it
     * into the JSON.
     */
    val record_time = System.currentTimeMillis()
    private val TAG = "MatrixData"

    enum class Type(val typeName: String, val desc: String) {
        StartUp("start_up", "启动"), ANR("anr", "ANR"), SignalAnr("signal_anr", "SignalAnr"), IDLE(
            "idle",
            "idle耗时问题"
        ),
        Function("function", "Function"), Crash("crash", "Crash"), OOM("oom", "内存泄漏")
    }

    //通用属性
    var type: String? = null
    var reason: String? = null
    var process: String? = null
    var java_stack: String? = null
    var stack: String? = null
    var currentPage: String? = null
    var currentFragment: String? = null

    //function类型属性
    var attrs: Any? = null

    var threadList: String? = null

    var oom_type: String? = null
    var threadLeakList: String? = null
    var nativeLeakList: String? = null
    var gcPaths: String? = null
    var classInfo: String? = null
    var leakObjects: String? = null

    companion object {
        /**
         * For example, function { funcName = "onCreate"; cost = 120 } returns data whose type is
         * "function" and whose process is the host package name. Its attrs is a Function with
         * those two values and a null clsName.
         */
        fun function(init: Function.() -> Unit): MatrixData {
            val info = MatrixData()
            info.type = Type.Function.typeName
            info.process = AppUtils.hostPackageName
            val function = Function()
            function.init()
            info.attrs = function
            return info
        }
    }

    @Keep
    class Function {
        var clsName: String? = null
        var funcName: String? = null
        var cost: Long = 0
    }

    /**
     * Every value is held as a nullable String, so units and number formats are set by whoever
     * fills it.
     */
    @Keep
    class MemroyRunningInfo {
        var currentPage: String? = null

        var jvmMax: String? = null
        var jvmUsed: String? = null
        var pss: String? = null
        var deviceMemTotal:String? = null
        var deviceMemAvaliable:String? = null
        var vss: String? = null
        var rss: String? = null
        var threadCount: String? = null

        var usageSeconds: String? = null

        var fdList: String? = null
    }
}
