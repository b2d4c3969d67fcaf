/*
 * Appends live room fields and caller-given key/value pairs to a url as query parameters, adding
 * them one at a time through appendQueryParam.
 */
package app.webview.guard

import android.net.Uri
import android.text.TextUtils
import com.obrovan.core.webview.bean.WebLiveRoomInfo

object WebUrlParams {
    /** 给地址添加房间参数 */
    @JvmStatic
    fun appendRoomParams(
        url: String?,
        webLiveRoomInfo: WebLiveRoomInfo?,
        heads: HashMap<String, String>? = null,
    ): String? {
        var url = url
        // A missing room field is still added, with an empty value; for example, a null roomId
        // gives "room_id=".
        if (webLiveRoomInfo != null) {
            url = appendQueryParam(url, "cupid_id", webLiveRoomInfo.presenterId ?: "")
            url = appendQueryParam(url, "room_id", webLiveRoomInfo.roomId ?: "")
            url = appendQueryParam(url, "live_id", webLiveRoomInfo.liveId ?: "")
            url = appendQueryParam(url, "mode", webLiveRoomInfo.mode ?: "")
            url = appendQueryParam(url, "scene_type", webLiveRoomInfo.sceneType ?: "")
        }
        // HashMap keeps no fixed order, so the order of these extra parameters in the url is not
        // defined.
        if (heads != null) {
            val iterator = heads.entries.iterator()
            while (iterator.hasNext()) {
                val (key, value) = iterator.next()
                url = appendQueryParam(url, key, value)
            }
        }

        return url
    }

    @JvmStatic
    fun appendQueryParam(url: String?, paramName: String, paramValue: String): String? {
        // A null or empty url comes back unchanged, so no parameters are ever added to it.
        if (TextUtils.isEmpty(url)) {
            return url
        } else {
            // Once any "?" is present, later params join with "&". Values are percent-encoded.
            return if (url != null && url.contains("?")) {
                "$url&$paramName=${Uri.encode(paramValue)}"
            } else {
                "$url?$paramName=${Uri.encode(paramValue)}"
            }
        }
    }
}
