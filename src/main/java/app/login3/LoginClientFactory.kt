/*
 * Contract for building a login call from a base URL and an OkHttp client, yielding a LoginResult.
 */
package app.login3

import okhttp3.OkHttpClient

interface LoginClientFactory {
    fun create(baseUrl: String, client: OkHttpClient): LoginResult
}
