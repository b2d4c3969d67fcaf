/*
 * Supplies an okhttp Dns resolver, or null when it has none.
 */
package dns

import okhttp3.Dns

interface DnsProvider {
    fun getDns(): Dns?
}
