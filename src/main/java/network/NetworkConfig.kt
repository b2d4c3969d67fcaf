/*
 * Mutable holder for the OkHttp client and base URL that NetworkManager requires.
 */
package network

import okhttp3.OkHttpClient

class NetworkConfig {
    var client: OkHttpClient? = null
    var baseUrl: String? = null
}
