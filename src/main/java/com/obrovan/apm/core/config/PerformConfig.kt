/*
 * BaseConfig plus a log store name and an integer collection interval.
 */
package com.obrovan.apm.core.config

import androidx.annotation.Keep

@Keep
class PerformConfig : BaseConfig() {

    /**
     *  日志的logStore
     */
    var logStore: String = "yidui-client-apm"

    /**
     *  收集周期
     */
    var collectInterval = 300
}
