package app.webview

import app.core2.LiveH5ParamsBean
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean
import app.core2.H5UrlBuilder as LiveH5UrlBuilder

/** Appends a live room's H5 arguments (the non-null ones) to a page URL. */
object H5UrlBuilder {
    fun build(pageUrl: String?, args: H5ArgumentBean?): String = LiveH5UrlBuilder.appendParams(
        pageUrl,
        LiveH5ParamsBean(
            roomId = args?.room_id,
            liveId = args?.live_id,
            mode = args?.mode,
            hostId = args?.cupidId,
            sceneType = args?.scene_type,
            extra = args?.chat_room_id?.let { mapOf("chat_room_id" to it) },
        )
    )
}
