/*
 * Singleton that marks the start or end of the app's constructor, attachBaseContext and onCreate
 * phases for the APM agent, by mapping each phase to a method name for AppAgent.onTrace.
 */
package com.obrovan.core.apm.monitor.volcengine

import com.bytedance.apm.agent.v2.InstructOperationSwitch
import com.bytedance.apm.agent.v2.instrumentation.AppAgent

object VolcengineMonitorTools {
    val instance get() = this

    enum class MethodType {
        CONSTRUCT,
        ATTACH_BASE_CONTEXT,
        ON_CREATE
    }

    /**
     * 记录方法-开始/结束
     * @param type 位置
     */
    fun traceMethod(type: MethodType, start: Boolean) {
        val name = when (type) {
            MethodType.CONSTRUCT -> {
                if (start) {
                    // Only the constructor start turns on the page-load switch, and it does so
                    // before the trace is sent.
                    InstructOperationSwitch.sPageLoadSwitch = true
                }
                "<init>"
            }
            MethodType.ATTACH_BASE_CONTEXT -> "attachBaseContext"
            MethodType.ON_CREATE -> "onCreate"
        }

        AppAgent.onTrace(name, start)
    }
}
