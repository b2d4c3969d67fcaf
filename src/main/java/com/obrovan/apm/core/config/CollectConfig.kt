/*
 * Groups the per-feature collection settings, with one instance of each config type created
 * eagerly, plus an initial upload delay and a cache retention time. Each builder function applies
 * its lambda to the existing instance, so calls made in sequence add up on the same object.
 * initialUploadDelay defaults to 5000 ms and cachedDuration to 172,800,000 ms, which is two days.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

@Keep
class CollectConfig {

    /**
     *  启动相关的配置
     */
    var startupConfig = StartupConfig()

    /**
     *  功能监控的配置
     */
    var functionConfig = FunctionConfig()

    /**
     *  一些相关的事件埋点
     */
    var eventConfig = EventConfig()

    /**
     *  性能监控的一些配置
     */
    var performConfig = PerformConfig()

    /**
     *  trace监控的一些配置
     */
    var traceConfig = TraceConfig()

    /**
     *  bugly的相关配置
     */
    var buglyConfig = BuglyConfig()

    /**
     * 火山引擎的相关配置
     */
    var volcengineConfig = VolcengineConfig()
    var firebaseConfig = FirebaseConfig()
    var netCheckConfig = NetCheckConfig()
    /**
     *  初始化上传的延迟
     */
    var initialUploadDelay: Long = TimeUnit.SECONDS.toMillis(5)

    /**
     * 缓存数据的保留时长
     */
    var cachedDuration: Long = TimeUnit.DAYS.toMillis(2)

    /**
     * Multi-line text built with trimMargin, which strips each line up to and including its '|'.
     * buglyConfig, volcengineConfig, firebaseConfig, netCheckConfig and cachedDuration are not
     * included.
     */
    override fun toString(): String {
        return """
            |   initialUploadDelay  : $initialUploadDelay
            |   startup             : $startupConfig
            |   function            : $functionConfig
            |   event               : $eventConfig
            |   performConfig       : $performConfig
            |   traceConfig         : $traceConfig
        """.trimMargin()
    }

    /**
     * Edits the existing NetCheckConfig in place; reassigning netCheckConfig afterwards discards
     * changes made here.
     */
    fun netCheckConfig(init: NetCheckConfig.() -> Unit) {
        netCheckConfig.init()
    }

    fun startupConfig(init: StartupConfig.() -> Unit) {
        startupConfig.init()
    }

    fun functionConfig(init: FunctionConfig.() -> Unit) {
        functionConfig.init()
    }

    fun eventConfig(init: EventConfig.() -> Unit) {
        eventConfig.init()
    }

    fun performConfig(init: PerformConfig.() -> Unit) {
        performConfig.init()
    }

    fun traceConfig(init: TraceConfig.() -> Unit) {
        traceConfig.init()
    }

    fun buglyConfig(init: BuglyConfig.() -> Unit) {
        buglyConfig.init()
    }

    fun volcengineConfig(init: VolcengineConfig.() -> Unit) {
        volcengineConfig.init()
    }

    fun firebaseConfig(init: FirebaseConfig.() -> Unit) {
        firebaseConfig.init()
    }
}
