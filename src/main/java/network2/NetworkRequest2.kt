/*
 * Describes an outgoing HTTP request by uid, URL, method and multi-valued headers.
 */
package network2

import okhttp3.HttpUrl

class NetworkRequest2(
    val uid: String,
    val url: HttpUrl,
    val method: String,
    val headers: Map<String, List<String>>
)
