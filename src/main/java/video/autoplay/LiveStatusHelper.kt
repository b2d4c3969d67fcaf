/*
 * Shows and plays a live-status animation on a view when the member is live, and hides it
 * otherwise.
 */
package video.autoplay

import android.view.View
import app.log2.AppLogHolder as AppLogger
import moment.HState
import com.obrovan.core.uikit.view.UiKitLiveVideoSvgView
import com.obrovan.core.uikit.view.UiKitSVGAImageView
import com.obrovan.data.member_info.bean.LiveStatus

object LiveStatusHelper {
    private val TAG = LiveStatusHelper::class.java.simpleName
    fun updateLiveStatus(liveStatus: LiveStatus?, liveStatusImg: UiKitLiveVideoSvgView?) {
        AppLogger.logger.i(TAG, "setLiveStatus :: is_live = ${liveStatus?.isLiving()}")
        // A null status counts as not live; a null view makes the call do nothing beyond logging.
        if (liveStatus != null && liveStatus.isLiving() && liveStatusImg != null) {
            liveStatusImg.visibility = View.VISIBLE
            // HState.liveStatusIcon is supplied for the img_12 entry, typed as a resource.
            liveStatusImg.setSvgData(
                "live_status_blue_2.svga",
                arrayOf("img_12"),
                arrayOf(HState.liveStatusIcon.toString()),
                intArrayOf(UiKitSVGAImageView.typeRes())
            )
            liveStatusImg.play()
        } else {
            liveStatusImg?.visibility = View.GONE
        }
    }
}
