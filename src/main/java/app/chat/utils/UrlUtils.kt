package app.chat.utils

object UrlUtils {
    @JvmStatic
    fun appendParam(
        url: String?,
        paramName: String,
        paramValue: String
    ): String {
        // 例如 http://xxx/yyy?token=111
        // 或 http://xxx/yyy
        return if (url != null && url.contains("?")) "$url&$paramName=$paramValue" else "${url.orEmpty()}?$paramName=$paramValue"
    }
}
