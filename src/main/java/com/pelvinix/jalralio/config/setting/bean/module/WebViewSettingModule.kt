/*
 * Holds WebView-related settings read from JSON: nullable nested sections plus integer switches
 * that default to 1.
 */
package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep
import json.JsonName

@Keep
data class WebViewSettingModule(
    @JsonName("sensor_config")
    val sensorConfig: SensorConfig? = null,
    val url_rules: UrlRules? = null,
    val update_assist:UpdateAssist? = null,
    //使用 阿里的 DNS
    var open_ali_dns_api: Int = 1,
    var open_ali_dns_imageload: Int =1,
    var open_ali_dns_webview: Int = 1,
    var header_params_on: Int =1
)
