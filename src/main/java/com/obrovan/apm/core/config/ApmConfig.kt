/*
 * Holds the top-level APM settings: flags, build and user identity strings, a report callback that
 * receives MatrixData, and two nested config objects. The collect and uploader builder functions
 * run their lambda on the existing nested instance, so settings change in place. Assigning collect
 * or uploader directly swaps the whole object.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep
import com.obrovan.apm.core.tools.monitor.bean.MatrixData

@Keep
class ApmConfig {
    /**
     * 调试模式
     */
    var debug: Boolean = false

    /**
     *  编译环境
     */
    var buildType: String = ""

    /**
     *  输出日志的信息
     */
    var onReport: ((MatrixData) -> Unit)? = null

    /**
     *  是否开启测试上传
     */
    var enableTestUpload: Boolean = false

    /**
     *  是否开启链路日志
     */
    var enableTraceLog: Boolean = false

    /**
     *  代码的分支
     */
    var codeTag: String = ""

    /**
     *  当前的渠道值
     */
    var channel: String = ""

    /**
     * 当前用户的id
     */
    var userId: String = ""

    /**
     * 当前用户的角色
     */
    var userRole: List<String> = listOf("normal")

    /**
     *  当前的ABI值
     */
    var abi: String = ""

    /**
     *  当前apk的ABI值
     */
    var apk_abi: String = ""

    /**
     *  当前设备的唯一标识
     */
    var deviceId = ""

    /**
     * 通用的配置
     */
    var collect = CollectConfig()

    /**
     * 上传的配置
     */
    var uploader = UploaderConfig()

    /**
     * Covers only the identity and build fields; the nested configs, the callback and userRole are
     * left out.
     */
    override fun toString(): String {
        return "ApmConfig(debug:${debug},codeTag:${codeTag},channel:${channel},userId:${userId},abi:${abi},apk_abi:${apk_abi},buildType: $buildType)"
    }

    fun collect(init: CollectConfig.() -> Unit) {
        collect.init()
    }

    fun uploader(init: UploaderConfig.() -> Unit) {
        uploader.init()
    }
}
