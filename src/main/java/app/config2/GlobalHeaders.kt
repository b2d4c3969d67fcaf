/*
 * Collects header-related values in one object: identity strings, app and network state flags, a
 * location supplier, free-form extra entries and a key/IV pair. Several identity fields are var so
 * they can be updated in place; for example, NetworkConfig.clearMemberId nulls memberId here.
 * equals and hashCode span all fourteen members, including the lambda and the mutable map.
 */
package app.config2

class GlobalHeaders(
    var interApp: Boolean = false,
    var codeTag: String? = null,
    var apiKey: String? = null,
    val channel: String? = null,
    var memberId: String? = null,
    var uuid: String? = null,
    val agoraSdkVersion: String? = null,
    var isAppForeground: Boolean = false,
    var enableNetworkType: Boolean = false,
    val enableAndroidId: Boolean = false,
    val enable: Boolean = true,
    val location: () -> Pair<String, String> = { "" to "" },
    val extraHeaders: HashMap<String, String> = hashMapOf(),
    val rcKeyIv: AesKeyIv = AesKeyIv("", ""),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GlobalHeaders

        if (interApp != other.interApp) return false
        if (codeTag != other.codeTag) return false
        if (apiKey != other.apiKey) return false
        if (channel != other.channel) return false
        if (memberId != other.memberId) return false
        if (uuid != other.uuid) return false
        if (agoraSdkVersion != other.agoraSdkVersion) return false
        if (isAppForeground != other.isAppForeground) return false
        if (enableNetworkType != other.enableNetworkType) return false
        if (enableAndroidId != other.enableAndroidId) return false
        if (enable != other.enable) return false
        // Function values compare by reference here, so two separately created location lambdas
        // make instances unequal even when they return the same pair.
        if (location != other.location) return false
        if (extraHeaders != other.extraHeaders) return false
        if (rcKeyIv != other.rcKeyIv) return false

        return true
    }

    override fun hashCode(): Int {
        // Null strings add 0, the same as an empty string's hash, so codeTag null and codeTag ""
        // hash alike yet compare unequal.
        var result = if (interApp) 1 else 0
        result = 31 * result + (codeTag?.hashCode() ?: 0)
        result = 31 * result + (apiKey?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (memberId?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (agoraSdkVersion?.hashCode() ?: 0)
        result = 31 * result + (if (isAppForeground) 1 else 0)
        result = 31 * result + (if (enableNetworkType) 1 else 0)
        result = 31 * result + (if (enableAndroidId) 1 else 0)
        result = 31 * result + (if (enable) 1 else 0)
        result = 31 * result + location.hashCode()
        result = 31 * result + extraHeaders.hashCode()
        result = 31 * result + rcKeyIv.hashCode()
        return result
    }

    override fun toString(): String {
        return "GlobalHeaders(interApp=$interApp, codeTag=$codeTag, apiKey=$apiKey, channel=$channel, memberId=$memberId, uuid=$uuid, agoraSdkVersion=$agoraSdkVersion, isAppForeground=$isAppForeground, enableNetworkType=$enableNetworkType, enableAndroidId=$enableAndroidId, enable=$enable, location=$location, extraHeaders=$extraHeaders, rcKeyIv=$rcKeyIv)"
    }
}
