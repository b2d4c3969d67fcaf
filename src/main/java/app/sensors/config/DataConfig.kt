package app.sensors.config

import com.obrovan.base.analysis.constant.RecommendEncryptMode

/**
 * 数据上报配置：服务地址、加密方式与 appId
 */
data class DataConfig(
    var serverUrl: String = "",
    var encryptMode: RecommendEncryptMode = RecommendEncryptMode.AES,
    var appId: Int = 0
)
