/*
 * Optional live-room values that H5UrlBuilder appends as query parameters when they are non-null.
 */
package app.core2

data class LiveH5ParamsBean(
    val roomId: String? = null,
    val liveId: String? = null,
    val mode: String? = null,
    val hostId: String? = null,
    val sceneType: String? = null,
    val extra: Map<String, String>? = null
)
