package app.deviceid

/**
 * 设备ID获取配置
 *
 * 包含设备ID生成和管理的相关配置信息
 *
 */
data class DeviceConfig(
    /** 是否启用调试模式 */
    var debug: Boolean = false,
    /** 是否启用伪设备ID生成 */
    var enableFakeId: Boolean = true,
    /** 伪设备ID的前缀标识 */
    var fakeIdPrefix: String = "yduuid",
    /** 设备认证证书 */
    var cert: String? = null
)
