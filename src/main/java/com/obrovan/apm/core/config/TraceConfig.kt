/*
 * Trace monitoring switches layered on BaseConfig. startUp, anrEnable and methodEnable default to
 * on; signalEnable, idleEnable and fpsEnable default to off. evil_method_ms defaults to 700 and
 * release_buffer_delay to 10000, both in milliseconds.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep

@Keep
class TraceConfig : BaseConfig() {

    /**
     *  启动时间上报的配置
     */
    var startUp: Boolean = true

    /**
     *  是否开启anr监听
     */
    var anrEnable: Boolean = true

    /**
     *  是否开启signal监听
     */
    var signalEnable: Boolean = false

    /**
     *  是否开启方法卡顿监听
     */
    var methodEnable: Boolean = true

    /**
     *  是否开启空闲方法调用响应
     */
    var idleEnable: Boolean = false

    /**
     *  是否开启开启fps监听
     */
    var fpsEnable: Boolean = false

    /**
     * 开屏的页面
     */
    var splashActivities: String = ""

    /**
     * 卡顿方法的时长，单位毫秒
     */
    var evil_method_ms: Int = 700

    /**
     *  释放缓冲的延迟，单位毫秒
     */
    var release_buffer_delay: Int = 10000

}
