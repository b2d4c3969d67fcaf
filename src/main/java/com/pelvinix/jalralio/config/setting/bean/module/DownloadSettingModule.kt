package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

/**
 * @desc: 下载相关设置
 */
@Keep
data class DownloadSettingModule(
    var android_download_config: DownloadConfig? = null
)
