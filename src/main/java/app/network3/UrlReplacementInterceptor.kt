/*
 * Rewrites a request URL when the request carries a "name" header that maps to a path pattern in
 * the urlReplace feature config. replaceUrl looks up the source pattern in supportUrls and the
 * target in replacements under the same name. It returns the rewritten URL, or "" when no rule
 * applies, and intercept treats "" as leaving the request unchanged. Both maps are reread from
 * NetworkManager.config on every access.
 */
package app.network3

import android.os.SystemClock
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import okhttp3.Interceptor
import okhttp3.Response

class UrlReplacementInterceptor: Interceptor {

    private val TAG = UrlReplacementInterceptor::class.java.simpleName

    val urlReplacements: Map<String, String>
        get() = NetworkManager.config.featureConfig.urlReplace.replacements

    val urlPatterns: Map<String, String>
        get() = NetworkManager.config.featureConfig.urlReplace.supportUrls

    // Rewrites the url according to the pattern registered for the given name; "" when nothing applies
    fun replaceUrl(url: String, name: String): String {
        val oldUrl = url
        val map = urlReplacements
        val uPMap = urlPatterns

        if (map.isNullOrEmpty() || !uPMap.containsKey(name)) return ""

        val pattern = uPMap[name]
        val urlPattern = map[name] ?: ""
        // Identical source and target, or an empty target, mean there is nothing to rewrite.
        if ((pattern == urlPattern) || urlPattern.isEmpty()) return ""

        if (pattern!!.contains(":id") && urlPattern.contains(":id")
        ) {
            // The request url must contain this prefix, or nothing is rewritten.
            val prefix = pattern.split(":id")[0]
            if (!oldUrl.contains(prefix)) {
                return ""
            }
            if (pattern.endsWith(":id") && urlPattern.endsWith(":id")
            ) {
                val result = oldUrl.replace(prefix, urlPattern.split(":id")[0])
                return result
            }
            if (!pattern.endsWith(":id") && !urlPattern.endsWith(":id")
            ) {
                val suffix = pattern.split(":id")[1]
                val array = oldUrl.split(prefix)
                if (array.size < 2) return ""
                val elseResult =
                    array[0] + urlPattern.split(":id")[0] + array[1].replace(suffix, urlPattern.split(":id")[1])
                return elseResult
            }
            // Only a ".json" suffix after :id is handled here, and it is dropped. For example,
            // "/v1/users/:id.json" to "/v2/u/:id" maps ".../v1/users/7.json" to ".../v2/u/7".
            if (pattern.endsWith(":id.json") && urlPattern.endsWith(":id")
            ) {
                val suffix = pattern.split(":id")[1]
                val array2 = oldUrl.split(prefix)
                if (array2.size < 2 || suffix != ".json") return ""
                val elseResult2 =
                    array2[0] + urlPattern.split(":id")[0] + array2[1].replace(suffix, "")
                return elseResult2
            }
        } else {
            // Without :id, the pattern is a literal substring replaced everywhere in the URL. If
            // only one side has :id, no rewrite is done.
            if (pattern.contains(":id") || urlPattern.contains(":id")
            ) return ""
            val result3 = oldUrl.replace(pattern, urlPattern)
            return result3
        }
        // Reached when both sides contain :id but their endings match none of the cases above.
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()
        val oldRequest = chain.request()
        // Requests without the name header pass through untouched. The header itself stays on the
        // request in every path.
        val name = oldRequest.header("name") ?: return chain.proceed(oldRequest)
        val oldUrl = oldRequest.url.toString()
        val newUrl = replaceUrl(oldUrl, name)
        if (newUrl.isEmpty()) {
            if (NetworkManager.config.debuggable) {
                NetworkLoggerHolder.logger.e(
                    TAG,
                    "intercept :: unable to find replace url for $oldUrl"
                )
            }
        } else {
            val newRequest = oldRequest.newBuilder()
                .url(newUrl)
                .build()
            if (NetworkManager.config.debuggable) {
                NetworkLoggerHolder.logger.v(
                    TAG,
                    "intercept :: replace $oldUrl to $newUrl"
                )
            }
            return chain.proceed(newRequest)
        }
        if (NetworkManager.config.debuggable) {
            NetworkLoggerHolder.logger.v(
                TAG,
                "intercept :: " +
                        "inspect : url = ${oldRequest.url.encodedPath}, " +
                        "uid = ${oldRequest.headers("noncestr")}, " +
                        "cost = ${SystemClock.elapsedRealtime() - start}"
            )
        }
        return chain.proceed(oldRequest)
    }
}
