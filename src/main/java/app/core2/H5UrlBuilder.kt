/*
 * Adds live-room query parameters to H5 page URLs, either to the URL itself or to the URL carried
 * in its href query parameter.
 */
package app.core2

import android.net.Uri
import androidx.core.net.toUri
import text.isNullOrEmpty

object H5UrlBuilder {
    
    fun appendParams(baseUrl: String?, params: LiveH5ParamsBean): String {
        // Each non-null field becomes one parameter, in this fixed order, with the extra entries
        // appended last. appendQueryParameter adds rather than replaces, so a name already in
        // baseUrl then appears twice.
        val uri: Uri? = baseUrl?.toUri()?.buildUpon()?.apply {
            params.roomId?.let { appendQueryParameter("room_id", it) }
            params.liveId?.let { appendQueryParameter("live_id", it) }
            params.mode?.let { appendQueryParameter("mode", it) }
            params.hostId?.let { appendQueryParameter("cupid_id", it) }
            params.sceneType?.let { appendQueryParameter("scene_type", it) }
            params.extra?.forEach { (key, value) ->
                appendQueryParameter(key, value)
            }
        }?.build()
        return uri.toString()
    }
    
    fun appendParamsToHref(url: String, params: LiveH5ParamsBean): String {
        val uri = url.toUri()
        val href = uri.getQueryParameter("href")
        
        if (href.isNullOrEmpty()) {
            return url
        }
        
        val newHref = appendParams(href, params)
        
        // Rebuilds the query from scratch and swaps in the new href. Each name is kept once, with
        // the first value getQueryParameter returns for it.
        val newUri = uri.buildUpon().clearQuery().apply {
            uri.queryParameterNames.forEach { paramName ->
                when (paramName) {
                    "href" -> appendQueryParameter("href", newHref)
                    else -> appendQueryParameter(paramName, uri.getQueryParameter(paramName))
                }
            }
        }.build()
        
        return newUri.toString()
    }
}
