/*
 * Bundles six feature settings (headers, DNS, URL replacement, field encryption, custom token and
 * host switching) and offers configX builders that run a lambda with the chosen part as receiver.
 * Each builder edits the instance already held rather than creating one, so reassigning the var
 * property afterwards replaces the object and drops those edits. equals and hashCode delegate to
 * each part in turn, so the result depends on how each part defines its own equality.
 */
package app.config2

class FeatureConfig(
    var globalHeaders: GlobalHeaders = GlobalHeaders(),
    var dnsConfig: DnsConfig = DnsConfig(),
    var urlReplace: UrlReplace = UrlReplace(),
    var fieldEncryption: FieldEncryption = FieldEncryption(),
    val customToken: CustomTokenConfig = CustomTokenConfig(),
    var hostSwitch: HostSwitch = HostSwitch()
) {

    /**
     * For example, configDnsConfig { openCustomDns = false } flips the flag on the current
     * dnsConfig; only var members of the receiver can be set this way.
     */
    fun configDnsConfig(init: DnsConfig.() -> Unit) {
        dnsConfig.init()
    }

    fun configFieldEncryption(init: FieldEncryption.() -> Unit) {
        fieldEncryption.init()
    }

    fun configGlobalHeaders(init: GlobalHeaders.() -> Unit) {
        globalHeaders.init()
    }

    fun configHostSwitch(init: HostSwitch.() -> Unit) {
        hostSwitch.init()
    }

    fun configUrlReplace(init: UrlReplace.() -> Unit) {
        urlReplace.init()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeatureConfig

        if (globalHeaders != other.globalHeaders) return false
        if (dnsConfig != other.dnsConfig) return false
        if (urlReplace != other.urlReplace) return false
        if (fieldEncryption != other.fieldEncryption) return false
        // CustomTokenConfig has no equals override, so this passes only when both hold the very
        // same instance, even if their flags match.
        if (customToken != other.customToken) return false
        if (hostSwitch != other.hostSwitch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = globalHeaders.hashCode()
        result = 31 * result + dnsConfig.hashCode()
        result = 31 * result + urlReplace.hashCode()
        result = 31 * result + fieldEncryption.hashCode()
        result = 31 * result + customToken.hashCode()
        result = 31 * result + hostSwitch.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeatureConfig(globalHeaders=$globalHeaders, dnsConfig=$dnsConfig, urlReplace=$urlReplace, fieldEncryption=$fieldEncryption, customToken=$customToken, hostSwitch=$hostSwitch)"
    }
}
