/*
 * Groups a server base URL, an authorization path, a refresh interval and two flags into one value
 * whose equals and hashCode cover all five fields.
 */
package app.config2

class ApiConfig(
    var serverUrl: String,
    var authorizationApi: String,
    val tokenRefreshInternal: Int = 5000,
    val isProdEnv: Boolean = true,
    var useALiDns: Boolean = true,
) {
    /**
     * serverUrl, authorizationApi and useALiDns are var, so reassigning one changes this object's
     * equality and hash, which matters if it sits in a hash-based collection.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ApiConfig

        if (serverUrl != other.serverUrl) return false
        if (authorizationApi != other.authorizationApi) return false
        if (tokenRefreshInternal != other.tokenRefreshInternal) return false
        if (isProdEnv != other.isProdEnv) return false
        if (useALiDns != other.useALiDns) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverUrl.hashCode()
        result = 31 * result + authorizationApi.hashCode()
        // The Int goes in unchanged, so the default 5000 adds 5000 before the next multiply by 31.
        result = 31 * result + tokenRefreshInternal
        result = 31 * result + (if (isProdEnv) 1 else 0)
        result = 31 * result + (if (useALiDns) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ApiConfig(serverUrl=$serverUrl, authorizationApi=$authorizationApi, tokenRefreshInternal=$tokenRefreshInternal, isProdEnv=$isProdEnv, useALiDns=$useALiDns)"
    }

}
