/*
 * Starts HostRecommendActivity from the top activity with an explicit intent, only when AppUtils
 * reports that activity alive; the URI itself is not read.
 */
package app.schema.handlers

import android.content.Intent
import android.net.Uri
import app.core2.ActivityUtils
import app.route3.UriHandler
import app.util2.AppUtils
import com.jalralio.member_mine.ui.host_recommend.HostRecommendActivity

class HostRecommendHandler: UriHandler {

    override fun handle(data: Uri) {
        val activity = ActivityUtils.getTopActivity()
        if (AppUtils.isActivityAlive(activity)) {
            val intent = Intent(activity, HostRecommendActivity::class.java)
            activity?.startActivity(intent)
        }
    }
}
