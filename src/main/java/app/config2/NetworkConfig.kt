/*
 * Holds the top-level settings for a network client: three timeouts, a debug flag and an enabled
 * flag, the default ApiService.ClientType, and nested ApiConfig and FeatureConfig. configApiConfig
 * and configFeatureConfig run a lambda against the held instance, so edits land in place.
 * clearMemberId reaches two levels down into the same FeatureConfig to reset one header value.
 * equals and hashCode cover every member, while toString prints only a short summary.
 */
package app.config2

import com.obrovan.base.network.legacy.ApiService

class NetworkConfig(
    val connectTimeout: Long = 30,
    var readTimeout: Long = 30,
    var writeTimeout: Long = 30,
    var debuggable: Boolean = false,
    val enabled: Boolean = false,
    var defaultClientType: ApiService.ClientType = ApiService.ClientType.BASIC,
    var apiConfig: ApiConfig = ApiConfig("https://api.app.example", "/v3/login"),
    val featureConfig: FeatureConfig = FeatureConfig(),
) {

    fun configApiConfig(init: ApiConfig.() -> Unit) {
        apiConfig.init()
    }

    fun configFeatureConfig(init: FeatureConfig.() -> Unit) {
        featureConfig.init()
    }

    /**
     * Changes the GlobalHeaders object held by featureConfig itself, so any code holding a
     * reference to that object sees memberId become null.
     */
    fun clearMemberId() {
        featureConfig.globalHeaders.memberId = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NetworkConfig

        if (connectTimeout != other.connectTimeout) return false
        if (readTimeout != other.readTimeout) return false
        if (writeTimeout != other.writeTimeout) return false
        if (debuggable != other.debuggable) return false
        if (enabled != other.enabled) return false
        if (defaultClientType != other.defaultClientType) return false
        if (apiConfig != other.apiConfig) return false
        if (featureConfig != other.featureConfig) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connectTimeout.hashCode()
        result = 31 * result + readTimeout.hashCode()
        result = 31 * result + writeTimeout.hashCode()
        result = 31 * result + (if (debuggable) 1 else 0)
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + defaultClientType.hashCode()
        result = 31 * result + apiConfig.hashCode()
        result = 31 * result + featureConfig.hashCode()
        return result
    }

    /**
     * Prints only the timeouts, debuggable and serverUrl, omitting enabled, client type,
     * authorizationApi and featureConfig, so two unequal configs can print identically.
     */
    override fun toString(): String {
        return """
            [basic]
            connectTimeout  $connectTimeout
            readTimeout     $readTimeout
            writeTimeout    $writeTimeout
            debuggable      $debuggable
            
            [api]
            serverUrl       ${apiConfig.serverUrl}
        """.trimIndent()
    }
}
