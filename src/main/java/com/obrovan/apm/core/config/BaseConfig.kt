/*
 * Shared switches and upload limits, inherited by PerformConfig, TraceConfig and BuglyConfig.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
abstract class BaseConfig {

    /**
     *  全局是否开启
     */
    var enable: Boolean = true

    /**
     *  是否开启上传
     */
    var enableUpload: Boolean = true

    /**
     *  是否开启存储
     */
    var enableStorage: Boolean = true

    /**
     * 是否开启调试模式
     */
    var debug: Boolean = false

    /**
     * 白名单
     */
    var whiteList: List<String>? = null

    /**
     * 黑名单
     */
    var blackList: List<String>? = null

    /**
     * 上传频次
     */
    var uploadInterval: Long = 2 * 60 * 1000

    /**
     * 条目数目
     */
    var uploadCounts: Int = 50

    /**
     * Gson serializes the runtime class, so the fields of the concrete subclass appear alongside
     * these.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
