/*
 * Holds mutable settings for two device-token providers, grouped by the ali and sm prefixes, plus
 * a push flag and a delay value.
 */
package app.risk2

/**
 * Because this is a data class with only var fields, equals and copy cover all eighteen
 * properties, and any holder of a shared instance can change it.
 */
data class DeviceConfig(
    var aliKey: String = "",
    var aliMaxInitCount: Int = 10,
    var aliInitInternal: Long = 1000,
    var aliMaxTokenLen: Int = 1024,
    var aliEnableCache: Boolean = false,
    var aliyunOptions: Map<String, String> = emptyMap(),
    var smPubKey: String = "",
    var smProxyServer: String = "",
    var smConfServer: String = "",
    var smOrg: String = "",
    var smAppId: String = "",
    var smArgs: Map<String, String> = emptyMap(),
    var smMaxTokenLen: Int = 1024,
    var smMaxInitCount: Int = 20,
    var smMaxInitInternal: Long = 2000,
    var smExcludes: Set<String> = emptySet(),
    var isPushToken: Boolean = false,
    var aliDelayTime: Long = 0
)
