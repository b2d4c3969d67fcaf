/*
 * Appends one URL-encoded query parameter, using & if the URL already contains ? and ? otherwise;
 * a null URL yields only the query.
 */
package app.chat.utils

import android.net.Uri

object UrlUtils {
    @JvmStatic
    fun appendParam(
        url: String?,
        paramName: String,
        paramValue: String
    ): String {
        // 例如 http://xxx/yyy?token=111
        // 或 http://xxx/yyy
        val value = Uri.encode(paramValue)
        return if (url != null && url.contains("?")) "$url&$paramName=$value" else "${url.orEmpty()}?$paramName=$value"
    }
}
