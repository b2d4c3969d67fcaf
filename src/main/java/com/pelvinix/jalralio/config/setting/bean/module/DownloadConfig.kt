package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

/**
 * @desc: 下载相关配置
 */
@Keep
data class DownloadConfig(
    // 下载所需的最小可用内存
    var download_min_memory: Long? = null,
    // 下载限速
    var download_limit_speed: Int? = null,
)
