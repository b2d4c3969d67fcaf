package com.pelvinix.jalralio.config.setting.bean.android

import androidx.annotation.Keep
import serialization.JsonName

/**
 * 仅在  android 平台生效的功能
 */
@Keep
class AndroidModule {
    /**
     * UI组件配置
     */
    @JsonName("uikit_config")
    var uikitConfig: UikitConfig? = null
}
