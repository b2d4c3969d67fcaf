/*
 * Holds an account id, a secret key, a nullable switch, a server list and a timeout, compared by
 * value across all five.
 */
package app.config2

class DnsConfig(
    val accountId: String = "",
    val secretKey: String = "",
    var openCustomDns: Boolean? = true,
    val dnsList: List<String> = emptyList(),
    val timeOut: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DnsConfig

        if (accountId != other.accountId) return false
        if (secretKey != other.secretKey) return false
        if (openCustomDns != other.openCustomDns) return false
        // List equality is element-wise and order-sensitive, so the same entries in another order
        // make two configs unequal.
        if (dnsList != other.dnsList) return false
        if (timeOut != other.timeOut) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountId.hashCode()
        result = 31 * result + secretKey.hashCode()
        result = 31 * result + (openCustomDns?.hashCode() ?: 0)
        result = 31 * result + dnsList.hashCode()
        result = 31 * result + timeOut
        return result
    }

    override fun toString(): String {
        return "DnsConfig(accountId=$accountId, secretKey=$secretKey, openCustomDns=$openCustomDns, dnsList=$dnsList, timeOut=$timeOut)"
    }


}
