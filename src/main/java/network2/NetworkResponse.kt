/*
 * Holds one HTTP result keyed by uid, with codes, headers, an optional error and a JSON body.
 */
package network2

import okhttp3.HttpUrl
import org.json.JSONObject

data class NetworkResponse(
    val uid: String,
    val url: HttpUrl,
    val code: Int,
    val message: String?,
    val statusCode: Int,
    val headers: Map<String, List<String>>,
    val error: String?,
    val data: JSONObject?
)
