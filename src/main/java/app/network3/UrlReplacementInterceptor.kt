package app.network3

import android.os.SystemClock
import app.network.NetworkLoggerHolder
import app.network.NetworkManager
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.text.StringsKt as l_2

/**
 * Rewrites the url of requests that carry a "name" header, using the pattern and replacement
 * registered under that name.
 */
class UrlReplacementInterceptor: Interceptor {

    private val TAG = UrlReplacementInterceptor::class.java.simpleName

    /**
     * Read from config on each access, so updated maps apply to the next request.
     */
    val urlReplacements: Map<String, String>
        get() = NetworkManager.config.featureConfig.urlReplacement.urlReplacements

    val urlPatterns: Map<String, String>
        get() = NetworkManager.config.featureConfig.urlReplacement.urlPatterns

    // Rewrites the url according to the pattern registered for the given name; "" when nothing applies
    fun replaceUrl(url: String, name: String): String {
        val oldUrl = url
        val map = urlReplacements
        val uPMap = urlPatterns

        // "" means no rewrite. The caller then sends the request unchanged.
        if (map.isNullOrEmpty() || !uPMap.containsKey(name)) return ""

        val pattern = uPMap[name]
        val urlPattern = map[name] ?: ""
        // An empty replacement is never applied.
        if (l_2.x(pattern, urlPattern, false, 2, null) || urlPattern.isEmpty()) return ""

        if (l_2.P(pattern!!, ":id", false, 2, null) && l_2.P(
                urlPattern,
                ":id",
                false,
                2,
                null
            )
        ) {
            // The request url must pass the P check against this prefix, or nothing is rewritten.
            val prefix = l_2.x0(pattern, arrayOf(":id"), false, 0, 6, null)[0]
            if (!l_2.P(oldUrl, prefix, false, 2, null)) {
                return ""
            }
            // Three ":id" shapes are handled below. A pair matching none of them falls through to
            // "".
            if (l_2.v(pattern, ":id", false, 2, null) && l_2.v(
                    urlPattern,
                    ":id",
                    false,
                    2,
                    null
                )
            ) {
                val result = l_2.G(
                    oldUrl,
                    prefix,
                    l_2.x0(urlPattern, arrayOf(":id"), false, 0, 6, null)[0],
                    false,
                    4,
                    null
                )
                return result
            }
            if (!l_2.v(pattern, ":id", false, 2, null) && !l_2.v(
                    urlPattern,
                    ":id",
                    false,
                    2,
                    null
                )
            ) {
                val suffix = l_2.x0(pattern, arrayOf(":id"), false, 0, 6, null)[1]
                val array = l_2.x0(oldUrl, arrayOf(prefix), false, 0, 6, null)
                // Fewer than two parts means the url cannot be rewritten. This also keeps array[1]
                // in range.
                if (array.size < 2) return ""
                val elseResult =
                    array[0] + l_2.x0(urlPattern, arrayOf(":id"), false, 0, 6, null)[0] + l_2.G(
                        array[1],
                        suffix,
                        l_2.x0(urlPattern, arrayOf(":id"), false, 0, 6, null)[1],
                        false,
                        4,
                        null
                    )
                return elseResult
            }
            if (l_2.v(pattern, ":id.json", false, 2, null) && l_2.v(
                    urlPattern,
                    ":id",
                    false,
                    2,
                    null
                )
            ) {
                val suffix = l_2.x0(pattern, arrayOf(":id"), false, 0, 6, null)[1]
                val array2 = l_2.x0(oldUrl, arrayOf(prefix), false, 0, 6, null)
                // This shape is rewritten only when the part after ":id" is exactly ".json". That
                // part is then replaced with "".
                if (array2.size < 2 || suffix != ".json") return ""
                val elseResult2 =
                    array2[0] + l_2.x0(urlPattern, arrayOf(":id"), false, 0, 6, null)[0] + l_2.G(
                        array2[1],
                        suffix,
                        "",
                        false,
                        4,
                        null
                    )
                return elseResult2
            }
        } else {
            // A pattern and replacement that disagree on ":id" are never rewritten. Otherwise it
            // is a plain substitution.
            if (l_2.P(pattern, ":id", false, 2, null) || l_2.P(
                    urlPattern,
                    ":id",
                    false,
                    2,
                    null
                )
            ) return ""
            val result3 = l_2.G(oldUrl, pattern, urlPattern, false, 4, null)
            return result3
        }
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()
        val oldRequest = chain.request()
        // Requests without a "name" header pass through untouched.
        val name = oldRequest.header("name") ?: return chain.proceed(oldRequest)
        val oldUrl = oldRequest.url.toString()
        val newUrl = replaceUrl(oldUrl, name)
        if (newUrl.isEmpty()) {
            if (NetworkManager.config.isDebug) {
                NetworkLoggerHolder.logger.e(
                    TAG,
                    "intercept :: unable to find replace url for $oldUrl"
                )
            }
        } else {
            // Only the url changes. The "name" header, method and body are kept.
            val newRequest = oldRequest.newBuilder()
                .url(newUrl)
                .build()
            if (NetworkManager.config.isDebug) {
                NetworkLoggerHolder.logger.v(
                    TAG,
                    "intercept :: replace $oldUrl to $newUrl"
                )
            }
            // Returns early, so the inspect log below only covers requests that were not
            // rewritten.
            return chain.proceed(newRequest)
        }
        if (NetworkManager.config.isDebug) {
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
