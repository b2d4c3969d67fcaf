/*
 * Holds the single-team config and H5 page URLs, opens a built H5 URL on the transparent webview
 * route, and checks URL suffixes.
 */
package app.h5

import app.config.ConfigManager
import app.router.Router
import app.webview.H5UrlBuilder
import com.pelvinix.jalralio.config.setting.bean.singleteam.SingleTeamConfigBean
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean

object SingleTeamWebPage {
    /**
     * Read once, when the object is first accessed.
     */
    val singleTeamConfig: SingleTeamConfigBean = ConfigManager.getSingleTeamConfig()
    val pageUrl = "https://h5.partyapp.example/webview/page/view/single_party/index.html"
    val cupidUrl = pageUrl + "#/cupid?half=1"
    val joinUrl = pageUrl + "#/join?half=1"
    val taskUrl = pageUrl + "#/task?half=1"

    /**
     * The pageUrl parameter, not the object's pageUrl property, is passed to the builder along
     * with the argument bean.
     */
    fun openTransparentPage(pageUrl: String?, h5ArgumentBean: H5ArgumentBean?, isTransparent: Boolean = false) {
        val url = H5UrlBuilder.build(pageUrl, h5ArgumentBean)
        Router.navigateWithParams("/webview/transparent", "page_url" to url)
    }

    /**
     * Matches only these exact-case suffixes, so a URL ending in .Mp4, or a null url, returns
     * false.
     */
    fun isVideoUrl(url: String?): Boolean {
        return url?.endsWith(".mp4") == true
                || url?.endsWith(".MP4") == true
                || url?.endsWith(".SVGA") == true
                || url?.endsWith(".svga") == true
    }
}
