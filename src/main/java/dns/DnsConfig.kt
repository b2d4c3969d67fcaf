/*
 * Holds the settings DnsManager reads to choose and build a DNS provider: a type string, account
 * credentials, a host list and an optional event reporter. Equality and hashing compare the host
 * array by content and leave out the callback, so two configs with the same values but different
 * reporters are equal.
 */
package dns

import event.EventReporter

class DnsConfig(
    var dnsType: String = "",
    var accountID: String = "",
    var accessKeyID: String = "",
    var accessKeySecret: String = "",
    var dnsList: Array<String> = arrayOf(),
    var callBack: EventReporter? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DnsConfig

        if (dnsType != other.dnsType) return false
        if (accountID != other.accountID) return false
        if (accessKeyID != other.accessKeyID) return false
        if (accessKeySecret != other.accessKeySecret) return false
        // Array equality in Kotlin is by identity, so contentEquals is needed for two separately
        // built lists with the same hosts to match.
        if (!dnsList.contentEquals(other.dnsList)) return false

        return true
    }

    /**
     * Uses the same fields as equals, with callBack excluded, so equal configs always hash alike.
     */
    override fun hashCode(): Int {
        var result = dnsType.hashCode()
        result = 31 * result + accountID.hashCode()
        result = 31 * result + accessKeyID.hashCode()
        result = 31 * result + accessKeySecret.hashCode()
        result = 31 * result + dnsList.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DNSConfig(" +
                "dnsType=$dnsType, " +
                "accountID=$accountID, " +
                "accessKeyID=$accessKeyID, " +
                "accessKeySecret=$accessKeySecret, " +
                "dnsList=${dnsList.contentToString()}, " +
                "callBack=$callBack" +
                ")"
    }
}
